/*
 * Fetches, adds, selects and removes the camera's stored pan/tilt positions, each as an Observable
 * built on the client stream from observeClient. Each chain flatMaps the client to one request,
 * passes the Response through an RxUtils transformer, and subscribes on the io scheduler. Errors
 * pass through handleError before reaching the subscriber. The fetched list becomes
 * MarkedPositionInfo entries whose files depend on macAddress, and it is also posted to
 * markedPositionLiveData.
 */
package com.jaltatia.decosmart.newipc.play.viewModel

import android.arch.lifecycle.MutableLiveData

import com.jaltatia.cameranetwork.business.repo.base.CameraRepository
import com.jaltatia.cameranetwork.impl.AbstractCameraClient
import com.jaltatia.cameranetwork.lifecycleutils.Event
import com.jaltatia.cameranetwork.model.CloudTerracePoint
import com.jaltatia.cameranetwork.model.CloudTerraceResetInfo
import com.jaltatia.cameranetwork.model.MarkPositionConfirmInfo
import com.jaltatia.cameranetwork.model.MarkedPositionInfo
import com.jaltatia.cameranetwork.model.MarkedPositionListInfo
import com.jaltatia.cameranetwork.model.Response
import com.jaltatia.cameranetwork.net.CameraException
import com.jaltatia.cameranetwork.net.CameraSession
import com.jaltatia.cameranetwork.rxutils.RxUtils
import com.jaltatia.decosmart.newipc.utils.FileUtils

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class MarkPositionRepository(val session: CameraSession) : CameraRepository(session) {

    /**
     * markedPosition posts each parsed list here; markPosition and removePosition do not update
     * it, so a refreshed list needs another subscription to markedPosition.
     */
    val markedPositionLiveData = MutableLiveData<ArrayList<MarkedPositionInfo>>()
    /**
     * Private, and written here only by handleError.
     */
    private val errorLiveData = MutableLiveData<Event<CameraException>>()

    /**
     * parseData reads this when each list arrives, so the value set at that moment decides the
     * file paths.
     */
    var macAddress = ""

    /**
     * As a getter, this builds a new chain on every access, and each subscription sends a new
     * fetch. The list is posted to the LiveData before the subscriber receives it.
     */
    val markedPosition: Observable<ArrayList<MarkedPositionInfo>>
        get() = observeClient()
            .flatMap(CloudPointsFetcher)
            .compose(RxUtils.extractResult())
            .subscribeOn(Schedulers.io())
            .map(FunctionMapper(::parseData))
            .doOnNext(Consumer { markedPositionLiveData.postValue(it) })
            .doOnError(FunctionConsumer(::handleError))

    fun markPosition(info: CloudTerracePoint): Observable<MarkPositionConfirmInfo> {
        return observeClient()
            .flatMap(MarkPositionMapper(info))
            .compose(RxUtils.extractResult())
            .subscribeOn(Schedulers.io())
            .doOnError(FunctionConsumer(::handleError))
    }

    /**
     * handleError is placed before the map, so failures reach the subscriber as errors rather than
     * as a value.
     */
    fun gotoPosition(position: Int): Observable<Boolean> {
        return observeClient()
            .flatMap(GotoPositionMapper(position))
            .compose(RxUtils.checkSuccess())
            .subscribeOn(Schedulers.io())
            .doOnError(FunctionConsumer(::handleError))
            .map(GotoResultMapper)
    }

    fun removePosition(info: CloudTerraceResetInfo): Observable<Boolean> {
        return observeClient()
            .flatMap(RemovePositionMapper(info))
            .compose(RxUtils.checkSuccess())
            .subscribeOn(Schedulers.io())
            .doOnError(FunctionConsumer(::handleError))
            .map(RemoveResultMapper)
    }

    /**
     * The five lists are read in step by index, and the id list sets the length. Every other list
     * needs at least that many entries, or the lookup throws; that error reaches the subscriber
     * and is not posted to errorLiveData. Example: ids [3,5] with names [a,b] give two entries, id
     * 3 named a and id 5 named b.
     */
    private fun parseData(info: MarkedPositionListInfo): ArrayList<MarkedPositionInfo> {
        val list = arrayListOf<MarkedPositionInfo>()
        val length = info.getIdList().size
        for (i in 0 until length) {
            val cloudPointId = info.getIdList()[i]
            val name = info.getNameList()[i]
            val x = info.getPositionPanList()[i]
            val y = info.getPositionTiltList()[i]
            val markedPositionFile = FileUtils.getLocationFile(macAddress, cloudPointId, name)
            val isReadOnly = info.getReadOnlyList()[i]
            list.add(MarkedPositionInfo(cloudPointId, name, isReadOnly, x, y, markedPositionFile))
        }
        return list
    }

    /**
     * Only CameraException is posted. doOnError does not consume the error, so every error, of any
     * type, still reaches the subscriber's onError.
     */
    private fun handleError(throwable: Throwable) {
        when(throwable) {
            is CameraException -> errorLiveData.postValue(Event(throwable))
        }
    }

    private object CloudPointsFetcher : Function<AbstractCameraClient, Observable<Response<MarkedPositionListInfo>>> {
        override fun apply(client: AbstractCameraClient): Observable<Response<MarkedPositionListInfo>> {
            // This inner subscribeOn puts the request itself on the io scheduler, whatever thread
            // the client stream emits on.
            return client.cloudTerracePoints.subscribeOn(Schedulers.io())
        }
    }

    /**
     * Holds the point passed to markPosition, so the request made once the client arrives uses it.
     */
    private class MarkPositionMapper(
        private val point: CloudTerracePoint
    ) : Function<AbstractCameraClient, Observable<Response<MarkPositionConfirmInfo>>> {
        override fun apply(
            client: AbstractCameraClient
        ): Observable<Response<MarkPositionConfirmInfo>> {
            return client.markCloudTerracePosition(point)
        }
    }

    private class RemovePositionMapper(
        private val info: CloudTerraceResetInfo
    ) : Function<AbstractCameraClient, Observable<Response<Any>>> {
        override fun apply(
            client: AbstractCameraClient
        ): Observable<Response<Any>> {
            return client.removePreset(info)
        }
    }

    private class GotoPositionMapper(
        private val position: Int
    ) : Function<AbstractCameraClient, Observable<Response<Any>>> {
        override fun apply(
            client: AbstractCameraClient
        ): Observable<Response<Any>> {
            return client.selectCloudTerracePoint(position)
        }
    }

    /**
     * Emits true for every Boolean it receives, whatever its value.
     */
    private object GotoResultMapper : Function<Boolean, Boolean> {
        override fun apply(value: Boolean) = true
    }

    private object RemoveResultMapper : Function<Boolean, Boolean> {
        override fun apply(value: Boolean) = true
    }
}
