/*
 * Wraps five camera client commands as Observable<Boolean> calls: move, cruise on or off, cruise
 * stop, motor stop and manual calibration. Each method gets the client from observeClient,
 * flat-maps it to the request, checks the response with RxUtils.checkSuccess and subscribes
 * upstream on the io scheduler, so callers pick their own observe thread. A successful emission is
 * always mapped to true, so the value says only that the call succeeded. Failures arrive as
 * onError, and those of type CameraException are also posted to errorLiveData.
 */
package com.jaltatia.cameranetwork.business.repo

import android.arch.lifecycle.MutableLiveData
import com.jaltatia.cameranetwork.business.repo.base.CameraRepository
import com.jaltatia.cameranetwork.impl.AbstractCameraClient
import com.jaltatia.cameranetwork.lifecycleutils.Event
import com.jaltatia.cameranetwork.model.CloudTerraceMoveInfo
import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.net.CameraException
import com.jaltatia.cameranetwork.net.CameraSession
import com.jaltatia.cameranetwork.rxutils.RxUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CloudTerraceMoveRepository(session: CameraSession) : CameraRepository(session) {

  /**
   * Receives each CameraException from any method here, wrapped in Event; postValue allows the
   * write from a non-main thread.
   */
  private val errorLiveData: MutableLiveData<Event<CameraException>> = MutableLiveData()

  /**
   * Set to Event(true) after each successful calibration; no other method here writes it.
   */
  private val moveStateLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

  fun move(info: CloudTerraceMoveInfo): Observable<Boolean> {
    // subscribeOn applies to the whole chain whatever its position, so observeClient and the
    // request also run on io. doOnError only observes, and the error still reaches the subscriber.
    return observeClient()
        .flatMap(Function<AbstractCameraClient, Observable<Response<Any>>> { client -> client.moveCloudTerrace(info) })
        .compose(RxUtils.checkSuccess())
        .subscribeOn(Schedulers.io())
        .doOnError(Consumer<Throwable> { e -> handleError(e) })
        .map(MoveResultMapper)
  }

  /**
   * isCruise is passed unchanged to setCloudTerraceCruise. The emitted value is true whichever way it is set.
   */
  fun cruise(isCruise: Boolean): Observable<Boolean> {
    return observeClient()
        .flatMap(Function<AbstractCameraClient, Observable<Response<Any>>> { client ->
          client.setCloudTerraceCruise(isCruise)
        })
        .compose(RxUtils.checkSuccess())
        .subscribeOn(Schedulers.io())
        .doOnError(Consumer<Throwable> { e -> handleError(e) })
        .map(CruiseResultMapper)
  }

  fun cruiseStop(): Observable<Boolean> {
    return observeClient()
        .flatMap(CruiseStopRequestMapper)
        .compose(RxUtils.checkSuccess())
        .subscribeOn(Schedulers.io())
        .doOnError(Consumer<Throwable> { e -> handleError(e) })
        .map(CruiseStopResultMapper)
  }

  fun stopMove(): Observable<Boolean> {
    return observeClient()
        .flatMap(StopMoveRequestMapper)
        .compose(RxUtils.checkSuccess())
        .subscribeOn(Schedulers.io())
        .doOnError(Consumer<Throwable> { e -> handleError(e) })
        .map(StopMoveResultMapper)
  }

  fun correct(): Observable<Boolean> {
    return observeClient()
        .flatMap(CorrectClientMapper)
        .compose(RxUtils.checkSuccess())
        .subscribeOn(Schedulers.io())
        .doOnNext(Consumer<Boolean> { moveStateLiveData.postValue(Event(true)) })
        .doOnError(Consumer<Throwable> { e -> handleError(e) })
        .map(CorrectResultMapper)
  }

  /**
   * Ignores its input and returns true, as each ResultMapper in this class does; being stateless,
   * one object serves every call.
   */
  private object MoveResultMapper : Function<Boolean, Boolean> {
    override fun apply(b: Boolean): Boolean {
      return true
    }
  }

  private object CruiseResultMapper : Function<Boolean, Boolean> {
    override fun apply(b: Boolean): Boolean {
      return true
    }
  }

  /**
   * Selects stopCruise on the client; stateless, so the single object is shared by every
   * cruiseStop call.
   */
  private object CruiseStopRequestMapper : Function<AbstractCameraClient, Observable<Response<Any>>> {
    override fun apply(client: AbstractCameraClient): Observable<Response<Any>> {
      return client.stopCruise()
    }
  }

  private object CruiseStopResultMapper : Function<Boolean, Boolean> {
    override fun apply(b: Boolean): Boolean {
      return true
    }
  }

  private object CorrectClientMapper : Function<AbstractCameraClient, Observable<Response<Any>>> {
    override fun apply(client: AbstractCameraClient): Observable<Response<Any>> {
      return client.manualCalibrate()
    }
  }

  private object CorrectResultMapper : Function<Boolean, Boolean> {
    override fun apply(b: Boolean): Boolean {
      return true
    }
  }

  private object StopMoveRequestMapper : Function<AbstractCameraClient, Observable<Response<Any>>> {
    override fun apply(client: AbstractCameraClient): Observable<Response<Any>> {
      return client.stopMotor()
    }
  }

  private object StopMoveResultMapper : Function<Boolean, Boolean> {
    override fun apply(b: Boolean): Boolean {
      return true
    }
  }

  /**
   * Only CameraException is posted; any other Throwable reaches the subscriber alone.
   */
  private fun handleError(error: Throwable) {
    if (error is CameraException) {
      errorLiveData.postValue(Event(error))
    }
  }

}
