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
import io.reactivex.i
import io.reactivex.schedulers.Schedulers

/**
 * Each call builds a new chain from observeClient(). Only CameraException failures are posted to
 * errorLiveData, and every success value is mapped to true.
 */
class CloudTerraceMoveRepository(session: CameraSession) : CameraRepository(session) {

  private val errorLiveData: MutableLiveData<Event<CameraException>> = MutableLiveData()

  private val moveStateLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

  fun move(info: CloudTerraceMoveInfo): i<Boolean> {
    return observeClient()
        .b(Function<AbstractCameraClient, i<Response<Any>>> { client -> client.moveCloudTerrace(info) })
        .a(RxUtils.successTransformer())
        .b(Schedulers.b())
        .a(Consumer<Throwable> { e -> handleError(e) })
        .c(MoveResultMapper)
  }

  /**
   * isCruise is passed unchanged to setEnabled. The emitted value is true whichever way it is set.
   */
  fun cruise(isCruise: Boolean): i<Boolean> {
    return observeClient()
        .b(Function<AbstractCameraClient, i<Response<Any>>> { client ->
          client.setEnabled(isCruise)
        })
        .a(RxUtils.successTransformer())
        .b(Schedulers.b())
        .a(Consumer<Throwable> { e -> handleError(e) })
        .c(CruiseResultMapper)
  }

  fun cruiseStop(): i<Boolean> {
    return observeClient()
        .b(CruiseStopRequestMapper)
        .a(RxUtils.successTransformer())
        .b(Schedulers.b())
        .a(Consumer<Throwable> { e -> handleError(e) })
        .c(CruiseStopResultMapper)
  }

  fun stopMove(): i<Boolean> {
    return observeClient()
        .b(StopMoveRequestMapper)
        .a(RxUtils.successTransformer())
        .b(Schedulers.b())
        .a(Consumer<Throwable> { e -> handleError(e) })
        .c(StopMoveResultMapper)
  }

  /**
   * This is the only command that touches moveStateLiveData. It posts Event(true) once the request
   * succeeds.
   */
  fun correct(): i<Boolean> {
    return observeClient()
        .b(CorrectClientMapper)
        .a(RxUtils.successTransformer())
        .b(Schedulers.b())
        .b(Consumer<Boolean> { moveStateLiveData.a(Event(true)) })
        .a(Consumer<Throwable> { e -> handleError(e) })
        .c(CorrectResultMapper)
  }

  /**
   * All result mappers ignore their input and return true, so the emitted Boolean never carries
   * response content.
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

  private object CruiseStopRequestMapper : Function<AbstractCameraClient, i<Response<Any>>> {
    override fun apply(client: AbstractCameraClient): i<Response<Any>> {
      return client.stopCloudTerrace()
    }
  }

  private object CruiseStopResultMapper : Function<Boolean, Boolean> {
    override fun apply(b: Boolean): Boolean {
      return true
    }
  }

  private object CorrectClientMapper : Function<AbstractCameraClient, i<Response<Any>>> {
    override fun apply(client: AbstractCameraClient): i<Response<Any>> {
      return client.startCloudTerrace()
    }
  }

  private object CorrectResultMapper : Function<Boolean, Boolean> {
    override fun apply(b: Boolean): Boolean {
      return true
    }
  }

  private object StopMoveRequestMapper : Function<AbstractCameraClient, i<Response<Any>>> {
    override fun apply(client: AbstractCameraClient): i<Response<Any>> {
      return client.formatSdCard()
    }
  }

  private object StopMoveResultMapper : Function<Boolean, Boolean> {
    override fun apply(b: Boolean): Boolean {
      return true
    }
  }

  /**
   * Any Throwable other than CameraException leaves errorLiveData unchanged.
   */
  private fun handleError(e1: Throwable) {
    if (e1 is CameraException) {
      errorLiveData.a(Event(e1))
    }
  }

}
