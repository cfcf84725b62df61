/*
 * Reads and sets the camera's lens mask on/off state, keeping the last known state in
 * maskStateLiveData as a cache shared by observers and later calls. loadConfig either fetches the
 * state through RxUtils.extractResult and maps it to a Boolean, or replays the cached value.
 * alterMaskState sends "on" or "off" and, once the camera accepts it, posts the sent state into
 * the cache. Both request paths post any CameraException to errorLiveData.
 */
package com.jaltatia.cameranetwork.business.repo

import android.arch.lifecycle.MutableLiveData
import com.jaltatia.cameranetwork.business.repo.base.CameraRepository
import com.jaltatia.cameranetwork.impl.AbstractCameraClient
import com.jaltatia.cameranetwork.lifecycleutils.Event
import com.jaltatia.cameranetwork.model.LensMaskInfo
import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.net.CameraException
import com.jaltatia.cameranetwork.net.CameraSession
import com.jaltatia.cameranetwork.rxutils.RxUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class LensMaskRepository(val session: CameraSession) :
    CameraRepository(session) {

  val maskStateLiveData: MutableLiveData<Boolean> = MutableLiveData()
  val errorLiveData: MutableLiveData<Event<CameraException>> = MutableLiveData()


  fun loadConfig(stopUpdate: Boolean = false): Observable<Boolean> {
    // The cached state is reused unless a reload is forced
    return if (stopUpdate || maskStateLiveData.value == null) {
      // Only this branch writes the cache here. postValue is asynchronous, so a call made right
      // after may still see null and fetch again.
      observeClient()
          .flatMap(LensMaskFetchMapper)
          .compose(RxUtils.extractResult())
          .subscribeOn(Schedulers.io())
          .map(LensMaskEnabledMapper)
          .doOnNext(Consumer<Boolean> { maskStateLiveData.postValue(it) })
          .doOnError(Consumer<Throwable> { e -> handleError(e) })
    } else {
      // No request is made, so errorLiveData is not touched; for example stopUpdate=false with
      // cached true emits true at once.
      Observable.just(maskStateLiveData.value)
    }
  }

  /**
   * Same as loadConfig(false): the cached state when present.
   */
  fun loadConfigDefault() = loadConfig()

  fun alterMaskState(state: Boolean?): Observable<Boolean> {
    // A null state toggles the cache: cached true gives "off"; cached false or no cache yet gives
    // "on".
    val enableState = when (state) {
      true -> "on"
      false -> "off"
      else -> if (maskStateLiveData.value == true) "off" else "on"
    }

    // This is captured before the request. On success, the stored state is the one that was sent
    // to the camera.
    val oldValue = maskStateLiveData.value
    return observeClient()
        .flatMap(Function<AbstractCameraClient, Observable<Response<Any>>> { client -> client.setLensMask(LensMaskInfo(enableState)) })
        .compose(RxUtils.checkSuccess())
        .subscribeOn(Schedulers.io())
        .map(LensMaskSetResultMapper)
        .doOnNext(Consumer<Boolean> { maskStateLiveData.postValue(enableState == "on") })
        .doOnError(Consumer<Throwable> { e -> handleError(e) })
  }

  /*************************基础入参和出参数转换***************************/

  private object LensMaskFetchMapper : Function<AbstractCameraClient, Observable<Response<LensMaskInfo>>> {
    override fun apply(t: AbstractCameraClient): Observable<Response<LensMaskInfo>> =
        t.lensMaskInfo
  }

  private object LensMaskEnabledMapper : Function<LensMaskInfo, Boolean> {
    /**
     * Only the exact string "on" counts as enabled; any other value, including null or different
     * case, maps to false.
     */
    override fun apply(t: LensMaskInfo): Boolean = t.enabled == "on"
  }

  private object LensMaskSetResultMapper : Function<Boolean, Boolean> {
    override fun apply(t: Boolean) = true
  }


  /****************************异常处理*********************************/
  private fun handleError(e: Throwable) {
    if (e is CameraException) {
      errorLiveData.postValue(Event(e))
    }
  }

  companion object

}
