/*
 * Looks up recordings for one camera session and reports them to the UI through LiveData.
 * loadPlaybackByTime reads the camera clock to get a millisecond offset and shifts the selected
 * dates by it. It then fetches the month's recorded days together with the VOD user id, pages
 * through that day's recordings and posts the item to play. loadMonthlyEvents and
 * loadDailyPlayback run parts of the same flow on their own, with months cached in monthlyDates.
 * The day's items, their timing and motion split, timeOffset and vodUserId are shared state that
 * selectTime, filterByEventTypes and isEventEnd read, so those only give useful answers after a
 * load has finished.
 */
package com.jaltatia.cameranetwork.business.repo;

import android.arch.lifecycle.MutableLiveData;
import android.util.Pair;

import com.jaltatia.cameranetwork.business.model.PlayBackDailyPageParams;
import com.jaltatia.cameranetwork.business.model.PlayBackEventType;
import com.jaltatia.cameranetwork.business.model.PlayBackOffset;
import com.jaltatia.cameranetwork.business.model.PlayBackParam;
import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.ClockStatus;
import com.jaltatia.cameranetwork.model.DailyPlaybackItem;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.VodUserId;
import com.jaltatia.cameranetwork.model.YearlyPlaybackItem;
import com.jaltatia.cameranetwork.net.CameraClient;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;
import com.jaltatia.decosmart.common.utils.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BooleanSupplier;
import io.reactivex.schedulers.Schedulers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds the playback state for one camera session: the selected day, the camera clock offset, the
 * months already known to have recordings and the day's items split by type. Results go out
 * through the MutableLiveData fields returned by the getters.
 */
public class PlayBackRepository extends CameraRepository {
    private final String logTag = PlayBackRepository.class.getSimpleName();

    /**
     * Day the user is viewing. After loadPlaybackByTime it is shifted by timeOffset, so
     * filterByDay compares item times with it in that shifted frame.
     */
    private Calendar currentSelectDate;
    private long currentTimestamp;
    /**
     * Start of the clip last posted on playbackEvent, in epoch milliseconds; resendCurrentParam
     * posts it again.
     */
    public long playbackTime;
    /**
     * Type values sent with the last param. It stays null until a daily load or filterByEventTypes
     * sets it.
     */
    public int[] eventTypes;
    /**
     * Shifted by applyOffset in step with currentSelectDate, but setSelectedDate leaves it alone.
     */
    private Calendar tmpSelectDate;

    private final MutableLiveData<PlayBackParam> playbackEvent = new MutableLiveData<>();
    private final MutableLiveData<Integer> playbackRawOffsetEvent = new MutableLiveData<>();

    /**
     * Each list holds the parsed days that have recordings in one month. If a month's key is
     * present, loadMonthlyEvents skips the network.
     */
    private Map<String, List<Date>> monthlyDates = new HashMap<>(); // keyed by yyyyMM month
    private final MutableLiveData<List<Integer>> playbackMonthlyEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> playbackCurrentDateExist = new MutableLiveData<>();
    private final MutableLiveData<List<DailyPlaybackItem>> playbackDailyEvent = new MutableLiveData<>();

    /**
     * Items of the selected day after filterByDay. splitEventTypes rebuilds timingItems and
     * motionItems from it every time it changes.
     */
    private List<DailyPlaybackItem> dailyItems = new ArrayList<>();
    private List<DailyPlaybackItem> timingItems = new ArrayList<>();
    private List<DailyPlaybackItem> motionItems = new ArrayList<>();

    /**
     * Used as the channel of most posted params. It stays -1 until buildYearlyParam receives a
     * positive id.
     */
    private int vodUserId = -1;

    /**
     * Camera clock offset in milliseconds, meaning camera local time minus its epoch time.
     * addOffset applies it truncated to whole minutes.
     */
    private int timeOffset = 0;

    /**
     * calculateOffset runs on the io scheduler, and SimpleDateFormat is not thread-safe, so every
     * use of this shared parser is synchronized.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public PlayBackRepository(CameraSession session) {
        super(session);
        // resetState calls LiveData.setValue, which must run on the main thread, so the repository
        // has to be built there.
        resetState();
    }

    /**
     * Puts both dates back at now and clears the offset, the user id and all cached lists. Like
     * the constructor, it must be called on the main thread.
     */
    public void resetState() {
        currentSelectDate = Calendar.getInstance();
        currentSelectDate.setTimeInMillis(System.currentTimeMillis());

        tmpSelectDate = Calendar.getInstance();
        tmpSelectDate.setTimeInMillis(currentSelectDate.getTimeInMillis());

        playbackTime = System.currentTimeMillis();
        currentTimestamp = System.currentTimeMillis();
        timeOffset = 0;
        vodUserId = -1;

        monthlyDates.clear();
        dailyItems.clear();
        timingItems.clear();
        motionItems.clear();
        playbackMonthlyEvent.setValue(new ArrayList<>());
        playbackDailyEvent.setValue(new ArrayList<>());
    }

    /**
     * Steps in order: camera clock, then the offset (zero if the clock call or parsing fails),
     * then applyOffset, which stores the offset and loads the month's days and the user id, then
     * the day's paged items, then applyLatestDailyItems. It emits true on success. Any later
     * error, such as an invalid user id, posts a -1 param before reaching the subscriber.
     */
    public Observable<Boolean> loadPlaybackByTime(long timestamp) {
        return observeClient()
                .flatMap(AbstractCameraClient::getClockStatus)
                .compose(RxUtils.extractResult())
                .subscribeOn(Schedulers.io())
                .map(clockStatus -> calculateOffset(timestamp, clockStatus))
                .onErrorResumeNext((ObservableSource<PlayBackOffset>) observer -> emitZeroOffset(timestamp, observer))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(offset -> applyOffset(timestamp, offset))
                .flatMap(param -> loadDailyPlayback(param))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> applyLatestDailyItems(list))
                .map(list -> isLoaded(list))
                .doOnError(throwable -> handleLatestError(throwable));
    }

    /**
     * The offset is the camera's local time string, read in the device time zone, minus its epoch
     * seconds. For example, if the string reads 8 hours later than the seconds value, the offset
     * is 28,800,000 ms. A missing status, a null string or non-positive seconds gives 0.
     */
    private PlayBackOffset calculateOffset(long timestamp, ClockStatus clockStatus) {
        if (clockStatus != null && clockStatus.getLocalTime() != null && clockStatus.getSeconds() > 0) {
            ParsePosition pos = new ParsePosition(0);
            Date date;
            synchronized (dateTimeFormat) {
                date = dateTimeFormat.parse(clockStatus.getLocalTime(), pos);
            }
            // The cast to int limits the offset to roughly ±24.8 days of milliseconds.
            int offset = (int) (date.getTime() - clockStatus.getSeconds() * 1000L);
            return new PlayBackOffset(offset, clockStatus.getSeconds() * 1000L);
        }
        return new PlayBackOffset(0, timestamp);
    }

    /**
     * Fallback that replays a zero offset to the downstream observer, so the load carries on in
     * device time instead of failing.
     */
    private static void emitZeroOffset(long timestamp, Observer<? super PlayBackOffset> emitter) {
        Observable.just(new PlayBackOffset(0, timestamp)).subscribe(emitter);
    }

    private ObservableSource<PlayBackParam> applyOffset(long timestamp, PlayBackOffset offset) {
        // timeOffset must be stored before loadYearlyAndUser runs, because buildYearlyParam and
        // containsDate read it. The previous offset is taken off the two selected dates before
        // the new one is applied, so repeated calls do not stack.
        subtractOffset(currentSelectDate, timeOffset);
        subtractOffset(tmpSelectDate, timeOffset);
        timeOffset = offset.index;
        playbackRawOffsetEvent.postValue(offset.index);
        addOffset(currentSelectDate, offset.index);
        addOffset(tmpSelectDate, offset.index);
        return loadYearlyAndUser(timestamp);
    }

    /**
     * param.channel holds vodUserId and param.startTime holds the offset-shifted timestamp, both
     * from buildYearlyParam.
     */
    private ObservableSource<List<DailyPlaybackItem>> loadDailyPlayback(PlayBackParam param) {
        return loadDailyItems(param.channel, param.startTime);
    }

    /**
     * Success flag only; the items themselves reach observers through LiveData.
     */
    private static Boolean isLoaded(List<DailyPlaybackItem> list) {
        return Boolean.TRUE;
    }

    /**
     * A month that is already cached is answered at once with no request. Otherwise the camera is
     * asked for the range from the first to the last day of the timestamp's month. An error posts
     * an empty list.
     */
    public Observable<Boolean> loadMonthlyEvents(long timestamp) {
        Date startDate = monthStart(timestamp);
        Date endDate = monthEnd(timestamp);
        if (hasMonthlyDates(new Date(timestamp))) {
            playbackMonthlyEvent.postValue(monthlyDayNumbers(new Date(timestamp)));
            return Observable.just(true);
        }

        return observeClient()
                .flatMap(client -> queryYearly(startDate, endDate, client))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> handleMonthlyResponse(response))
                .map(response -> isMonthlyLoaded(response))
                .doOnError(throwable -> handleMonthlyError(throwable));
    }

    private static ObservableSource<Response<List<YearlyPlaybackItem>>> queryYearly(Date startDate, Date endDate, AbstractCameraClient client) {
        return client.getYearlyPlayback(startDate, endDate);
    }

    /**
     * Caches the parsed days under the month of the first one and posts their day numbers. An
     * empty or null result caches nothing, so the next call for that month asks the camera again.
     */
    private void handleMonthlyResponse(Response response) {
        List<YearlyPlaybackItem> results = (List<YearlyPlaybackItem>) response.getResult();
        if (results != null && !results.isEmpty()) {
            List<Date> dates = parseYearlyDates(results);
            if (!dates.isEmpty()) {
                String monthKey = monthKey(dates.get(0));
                monthlyDates.put(monthKey, dates);
            }
            playbackMonthlyEvent.postValue(yearlyDayNumbers(results));
        } else {
            playbackMonthlyEvent.postValue(new ArrayList<>());
        }
    }

    private static Boolean isMonthlyLoaded(Response response) {
        return Boolean.TRUE;
    }

    private void handleMonthlyError(Throwable throwable) {
        playbackMonthlyEvent.postValue(new ArrayList<>());
    }

    /**
     * Reloads the selected day with vodUserId as the channel.
     */
    public Observable<Boolean> loadCurrentDaily() {
        return loadDailyPlayback(currentSelectDate.getTime(), vodUserId);
    }

    private Observable<List<DailyPlaybackItem>> pagedDaily(CameraClient mClient, Date date, int channel, PlayBackDailyPageParams pageParams) {
        return Observable.create((ObservableOnSubscribe<List<DailyPlaybackItem>>) emitter -> pagedDailyEmit(mClient, date, channel, pageParams, emitter));
    }

    private void pagedDailyEmit(CameraClient mClient, Date date, int channel, PlayBackDailyPageParams pageParams, ObservableEmitter<List<DailyPlaybackItem>> emitter) {
        pagedDailySubscribe(mClient, date, channel, pageParams, emitter);
    }

    /**
     * Each repeat resubscribes to requestPage, which reads the page index afresh. appendPage
     * handles a page before repeatUntil asks shouldStopPaging, and shouldStopPaging is what
     * finally emits totalList. Disposing the outer emitter stops the loop.
     */
    private void pagedDailySubscribe(CameraClient mClient, Date date, int channel, PlayBackDailyPageParams pageParams, ObservableEmitter<List<DailyPlaybackItem>> emitter) {
        List<DailyPlaybackItem> totalList = new ArrayList<>();
        emitter.setDisposable(requestPage(mClient, date, channel, pageParams)
                .repeatUntil((BooleanSupplier) () -> shouldStopPaging(pageParams, totalList, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> appendPage(totalList, pageParams, response),
                        throwable -> finishPagingWithError(totalList, emitter, throwable)));
    }

    // Stops once a page came back short of the requested range or the 2048 cap is passed.
    private static boolean shouldStopPaging(PlayBackDailyPageParams pageParams, List<DailyPlaybackItem> totalList, ObservableEmitter<List<DailyPlaybackItem>> emitter) {
        // Example with a limit of 100: a full first page makes the index 100 and the size 100, so
        // paging goes on. A second page of 40 makes the index 200 and the size 140, so paging
        // stops and 140 items are emitted. At most 21 pages are fetched, because the page at index
        // 2000 raises the index to 2100.
        boolean overLimit = pageParams.getIndex() > totalList.size() || pageParams.getIndex() > 2048;
        if (overLimit) {
            emitter.onNext(totalList);
            emitter.onComplete();
        }
        return overLimit;
    }

    /**
     * The index moves by the full limit even when a page returns fewer items; that gap is how
     * shouldStopPaging spots the last page.
     */
    private static void appendPage(List<DailyPlaybackItem> totalList, PlayBackDailyPageParams pageParams, Response response) {
        totalList.addAll((List<DailyPlaybackItem>) response.getResult());
        pageParams.setIndex(pageParams.getIndex() + pageParams.getLimit());
    }

    /**
     * A failed page ends the loop. If nothing was gathered, the error is passed on; otherwise the
     * pages gathered so far become the result.
     */
    private static void finishPagingWithError(List<DailyPlaybackItem> totalList, ObservableEmitter<List<DailyPlaybackItem>> emitter, Throwable throwable) {
        if (totalList.isEmpty()) {
            emitter.onError(throwable);
        } else {
            emitter.onNext(totalList);
            emitter.onComplete();
        }
    }

    /**
     * just plus flatMap delays reading the index until each subscription, so every repeat asks for
     * the current page instead of the first one.
     */
    private Observable<Response<List<DailyPlaybackItem>>> requestPage(CameraClient mClient, Date date, int channel, PlayBackDailyPageParams pageParams) {
        return Observable.just(pageParams)
                .flatMap(params -> requestDailyPage(mClient, channel, date, params));
    }

    private static ObservableSource requestDailyPage(CameraClient mClient, int channel, Date date, PlayBackDailyPageParams params) {
        // The range is inclusive, so index 0 with a limit of 100 asks for items 0 to 99.
        return mClient.getDailyPlayback(channel, date, params.getIndex(), params.getIndex() + params.getLimit() - 1);
    }

    /**
     * Runs the same paging loop, starting at index 0 with 100 items per page, for any date and
     * channel, then hands the list to applyDailyItems. An error posts a param with channel -1 and
     * no date, which means there is nothing to play.
     */
    public Observable<Boolean> loadDailyPlayback(Date date, int channel) {
        return observeClient()
                .flatMap(client -> dailyPageRequest(date, channel, client))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(items -> onDailyItemsLoaded(channel, items))
                .map(list -> isDailyLoaded(list))
                .doOnError(throwable -> handleDailyError(throwable));
    }

    private ObservableSource<List<DailyPlaybackItem>> dailyPageRequest(Date date, int channel, AbstractCameraClient client) {
        return pagedDaily(client, date, channel, new PlayBackDailyPageParams(0, 100));
    }

    private void onDailyItemsLoaded(int channel, List<DailyPlaybackItem> items) {
        applyDailyItems(channel, items);
    }

    private static Boolean isDailyLoaded(List<DailyPlaybackItem> list) {
        return Boolean.TRUE;
    }

    private void handleDailyError(Throwable throwable) {
        playbackEvent.postValue(new PlayBackParam(-1, null, null));
    }

    /**
     * Keeps only the items whose shifted start falls on the selected day, splits them by type and
     * posts them. If the selected day matches today on the device clock, it plays the last kept
     * item; otherwise the first. Empty input, or an empty filtered list, posts the -1 param
     * instead.
     */
    private void applyDailyItems(int channel, List<DailyPlaybackItem> items) {
        if (items == null || items.isEmpty()) {
            playbackEvent.postValue(new PlayBackParam(-1, null, null));
            return;
        }
        Log.debug("OKHTTP", "list " + items.size());
        dailyItems.clear();
        dailyItems.addAll(filterByDay(items, currentSelectDate, timeOffset));
        splitEventTypes(dailyItems, timingItems, motionItems);
        playbackDailyEvent.postValue(dailyItems);
        if (dailyItems.isEmpty()) {
            playbackEvent.postValue(new PlayBackParam(-1, null, null));
            return;
        }

        DailyPlaybackItem latest;
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        if (isSameDay(today, currentSelectDate)) {
            latest = dailyItems.get(dailyItems.size() - 1);
        } else {
            latest = dailyItems.get(0);
        }
        // Item start times are epoch seconds.
        long startMillis = latest.getStartTime() * 1000L;
        int[] types = resolveEventTypes(dailyItems);
        PlayBackParam param = new PlayBackParam(channel, new Date(startMillis), types);
        playbackTime = startMillis;
        eventTypes = types;
        playbackEvent.postValue(param);
    }

    /**
     * eventTypes is derived from dailyItems first if nothing has set it yet.
     */
    public void resendCurrentParam() {
        if (eventTypes == null) {
            eventTypes = resolveEventTypes(dailyItems);
        }
        PlayBackParam param = new PlayBackParam(vodUserId, new Date(playbackTime), eventTypes);
        playbackEvent.postValue(param);
    }

    public void setPlaybackTime(long playbackTime) {
        this.playbackTime = playbackTime;
    }

    /**
     * Used by loadPlaybackByTime. Unlike applyDailyItems, it always plays the last kept item and
     * uses vodUserId as the channel.
     */
    private void applyLatestDailyItems(List<DailyPlaybackItem> items) {
        if (items == null || items.isEmpty()) {
            playbackEvent.postValue(new PlayBackParam(-1, null, null));
            return;
        }
        dailyItems.clear();
        dailyItems.addAll(filterByDay(items, currentSelectDate, timeOffset));
        splitEventTypes(dailyItems, timingItems, motionItems);
        playbackDailyEvent.postValue(dailyItems);
        if (dailyItems.isEmpty()) {
            playbackEvent.postValue(new PlayBackParam(-1, null, null));
            return;
        }
        DailyPlaybackItem latest = dailyItems.get(dailyItems.size() - 1);
        long startMillis = latest.getStartTime() * 1000L;
        int[] types = resolveEventTypes(dailyItems);
        PlayBackParam param = new PlayBackParam(vodUserId, new Date(startMillis), types);
        playbackTime = startMillis;
        eventTypes = types;
        playbackEvent.postValue(param);
    }

    private void handleLatestError(Throwable throwable) {
        playbackEvent.postValue(new PlayBackParam(-1, null, null));
    }

    /**
     * A failed month query becomes an empty list, so loadPlaybackByTime goes on without month
     * data.
     */
    private Observable<List<YearlyPlaybackItem>> queryYearlyItems(CameraClient client, Date startDate, Date endDate) {
        return client.getYearlyPlayback(startDate, endDate)
                .map(response -> response.getResult())
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * Zips the single month result with the user id response. The month range comes from the
     * unshifted timestamp. An error in the user id request fails the whole chain.
     */
    private Observable<PlayBackParam> loadYearlyAndUser(long timestamp) {
        Date startDate = monthStart(timestamp);
        Date endDate = monthEnd(timestamp);
        return observeClient()
                .flatMap(client -> queryYearlyItemsWithClient(startDate, endDate, client))
                .observeOn(AndroidSchedulers.mainThread())
                .zipWith(requestVodUserId().observeOn(AndroidSchedulers.mainThread()), (monthly, response) -> buildYearlyParam(timestamp, monthly, response));
    }

    private ObservableSource<List<YearlyPlaybackItem>> queryYearlyItemsWithClient(Date startDate, Date endDate, AbstractCameraClient client) {
        return queryYearlyItems(client, startDate, endDate);
    }

    /**
     * A positive id in the response replaces vodUserId. Otherwise the old value is kept, and if
     * that is not positive the exception fails the load. With month data, it caches and posts the
     * days and whether the timestamp's shifted day is among them. The returned date is the
     * timestamp shifted by timeOffset.
     */
    private PlayBackParam buildYearlyParam(long timestamp, List<YearlyPlaybackItem> monthly, Response response) throws Exception {
        VodUserId vodUser = (VodUserId) response.getResult();
        if (vodUser != null && vodUser.getId() > 0) {
            vodUserId = vodUser.getId();
        }
        if (vodUserId <= 0) {
            throw new Exception("userId is invalid");
        }
        if (monthly != null && !monthly.isEmpty()) {
            List<Date> dates = parseYearlyDates(monthly);
            if (!dates.isEmpty()) {
                String monthKey = monthKey(dates.get(0));
                monthlyDates.put(monthKey, dates);
            }
            playbackMonthlyEvent.postValue(yearlyDayNumbers(monthly));
            playbackCurrentDateExist.postValue(containsDate(timestamp, dates));
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        addOffset(calendar, timeOffset);
        return new PlayBackParam(vodUserId, calendar.getTime(), null);
    }

    /**
     * Both switches on give {1, 2}, motion only gives {2}, timing only gives {1}, and neither
     * gives an empty array. With items loaded, it jumps to the first item of an enabled type and
     * posts it.
     */
    public void filterByEventTypes(boolean containsTiming, boolean containsMotion) {
        int[] types = new int[0];
        if (containsTiming && containsMotion) {
            types = new int[] {1, 2};
        } else if (!containsTiming && containsMotion) {
            types = new int[] {2};
        } else if (containsTiming && !containsMotion) {
            types = new int[] {1};
        }
        if (!dailyItems.isEmpty()) {
            long firstStart = firstEventStart(dailyItems, containsTiming, containsMotion);
            if (firstStart < 0) {
                firstStart = dailyItems.get(0).getStartTime();
            }
            firstStart = firstStart * 1000L;
            PlayBackParam param = new PlayBackParam(vodUserId, new Date(firstStart), types);
            playbackTime = firstStart;
            eventTypes = types;
            playbackEvent.postValue(param);
        }
    }

    /**
     * month is Calendar's zero-based month. Only the date fields change; the time of day and any
     * applied offset stay as they were.
     */
    public void setSelectedDate(int year, int month, int day) {
        if (currentSelectDate == null) {
            currentSelectDate = Calendar.getInstance();
        }
        currentSelectDate.set(Calendar.YEAR, year);
        currentSelectDate.set(Calendar.MONTH, month);
        currentSelectDate.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * Example: 3725 seconds gives 01:02:05 on the selected day. That moment is moved back by
     * timeOffset into epoch time, and findNearestEvent then picks the position to post.
     */
    public void selectTime(int totalSeconds, boolean containsTiming, boolean containsMotion) {
        if (currentSelectDate != null) {
            Calendar timeCalendar = Calendar.getInstance();
            int hour = totalSeconds / 3600;
            int minute = totalSeconds / 60 % 60;
            int second = totalSeconds % 60;
            timeCalendar.set(currentSelectDate.get(Calendar.YEAR),
                    currentSelectDate.get(Calendar.MONTH),
                    currentSelectDate.get(Calendar.DAY_OF_MONTH),
                    hour,
                    minute,
                    second);
            subtractOffset(timeCalendar, timeOffset);
            Pair<Long, Boolean> timePair = findNearestEvent(timeCalendar.getTimeInMillis() / 1000, containsTiming, containsMotion);
            long startSeconds = timePair.first;
            boolean withinEvent = timePair.second;
            startSeconds = startSeconds * 1000L;
            PlayBackParam param = new PlayBackParam(vodUserId, new Date(startSeconds), null);
            playbackTime = startSeconds;
            playbackEvent.postValue(param);
        }
    }

    /**
     * Returns true only when playbackSeconds equals the end time of the last item in the list the
     * switches select. With both switches off, it returns false.
     */
    public boolean isEventEnd(long playbackSeconds, boolean containsTiming, boolean containsMotion) {
        if (containsTiming && containsMotion) {
            if (!dailyItems.isEmpty() && Math.abs(playbackSeconds - dailyItems.get(dailyItems.size() - 1).getEndTime()) <= 0) {
                return true;
            }
        } else if (containsTiming && !containsMotion) {
            if (!timingItems.isEmpty() && Math.abs(playbackSeconds - timingItems.get(timingItems.size() - 1).getEndTime()) <= 0) {
                return true;
            }
        } else if (!containsTiming && containsMotion) {
            if (!motionItems.isEmpty() && Math.abs(playbackSeconds - motionItems.get(motionItems.size() - 1).getEndTime()) <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers from the monthly cache only, so a month that was never loaded reports false.
     */
    public boolean hasRecordOn(Date date) {
        String key = monthKey(date);
        if (monthlyDates.containsKey(key)) {
            List<Date> dates = monthlyDates.get(key);
            for (Date it : dates) {
                if (isSameDay(it, date)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Calendar getCurrentSelectDate() {
        return currentSelectDate;
    }

    public Calendar getTmpSelectDate() {
        return tmpSelectDate;
    }


    /**
     * Set only in resetState.
     */
    public long getCurrentTimestamp() {
        return currentTimestamp;
    }

    public MutableLiveData<Boolean> getPlaybackCurrentDateExist() {
        return playbackCurrentDateExist;
    }

    public MutableLiveData<List<Integer>> getPlaybackMonthlyEvent() {
        return playbackMonthlyEvent;
    }

    public MutableLiveData<PlayBackParam> getPlaybackEvent() {
        return playbackEvent;
    }

    public MutableLiveData<Integer> getPlaybackRawOffsetEvent() {
        return playbackRawOffsetEvent;
    }

    public MutableLiveData<List<DailyPlaybackItem>> getPlaybackDailyEvent() {
        return playbackDailyEvent;
    }

    private Observable<Response<VodUserId>> requestVodUserId() {
        return observeClient().flatMap(client -> queryVodUserId(client));
    }

    private static ObservableSource queryVodUserId(AbstractCameraClient client) {
        return client.getVodUserId();
    }

    private Observable<List<DailyPlaybackItem>> loadDailyItems(int channel, Date date) {
        return observeClient().flatMap(client -> queryDailyItems(date, channel, client));
    }

    private ObservableSource<List<DailyPlaybackItem>> queryDailyItems(Date date, int channel, AbstractCameraClient client) {
        return pagedDaily(client, date, channel, new PlayBackDailyPageParams(0, 100));
    }

    /**
     * Both switches search all day items, and a single switch searches its own list. With neither,
     * the time comes back unchanged and flagged as outside any event.
     */
    private Pair<Long, Boolean> findNearestEvent(long timeSeconds, boolean containsTiming, boolean containsMotion) {
        if (containsTiming && containsMotion) {
            return findNearestInList(timeSeconds, dailyItems);
        } else if (containsTiming && !containsMotion) {
            return findNearestInList(timeSeconds, timingItems);
        } else if (!containsTiming && containsMotion) {
            return findNearestInList(timeSeconds, motionItems);
        }
        return new Pair<>(timeSeconds, false);
    }

    /**
     * A time inside some item's [start, end) is kept and flagged. Otherwise it moves to the start
     * of the first later-starting item in list order, or to the last item's start if no item
     * starts later. Example with items 100–200 and 300–400: 150 stays, 250 becomes 300, and 500
     * becomes 300.
     */
    private Pair<Long, Boolean> findNearestInList(long timeSeconds, List<DailyPlaybackItem> items) {
        boolean withinEvent = false;
        if (!items.isEmpty()) {
            for (DailyPlaybackItem it : items) {
                if (timeSeconds >= it.getStartTime() && timeSeconds < it.getEndTime()) {
                    withinEvent = true;
                    break;
                }
            }
            if (!withinEvent) {
                DailyPlaybackItem targetItem = null;
                for (DailyPlaybackItem it : items) {
                    targetItem = it;
                    if (timeSeconds < it.getStartTime()) {
                        break;
                    }
                }
                if (targetItem != null) {
                    timeSeconds = targetItem.getStartTime();
                }
            }
        }
        return new Pair<>(timeSeconds, withinEvent);
    }

    private boolean hasMonthlyDates(Date date) {
        String key = monthKey(date);
        return monthlyDates.containsKey(key);
    }

    /**
     * Returns an empty list when the month is not cached.
     */
    private List<Integer> monthlyDayNumbers(Date date) {
        List<Integer> result = new ArrayList<>();
        String key = monthKey(date);
        if (monthlyDates.containsKey(key)) {
            for (Date it : monthlyDates.get(key)) {
                result.add(dayOfMonth(it.getTime()));
            }
        }
        return result;
    }

    /**
     * The key is the year and the two-digit month in the device time zone. The cache is written
     * and read only through this method.
     */
    private String monthKey(Date date) {
        return new SimpleDateFormat("yyyyMM", Locale.US).format(date);
    }

    /**
     * Each date string is read as yyyyMMdd at midnight in the device time zone. parse with a
     * ParsePosition returns null for text it cannot read.
     */
    private List<Date> parseYearlyDates(List<YearlyPlaybackItem> items) {
        List<Date> dates = new ArrayList<>();
        SimpleDateFormat yearlyDay = new SimpleDateFormat("yyyyMMdd", Locale.US);
        for (YearlyPlaybackItem it : items) {
            ParsePosition pos = new ParsePosition(0);
            dates.add(yearlyDay.parse(it.getDate(), pos));
        }
        return dates;
    }

    private List<Integer> yearlyDayNumbers(List<YearlyPlaybackItem> items) {
        List<Integer> result = new ArrayList<>();
        SimpleDateFormat yearlyDay = new SimpleDateFormat("yyyyMMdd", Locale.US);
        for (YearlyPlaybackItem it : items) {
            ParsePosition pos = new ParsePosition(0);
            Date date = yearlyDay.parse(it.getDate(), pos);
            result.add(dayOfMonth(date.getTime()));
        }
        return result;
    }

    /**
     * Formats the day as two digits and parses it back, so the seventh gives "07" and then 7.
     */
    private int dayOfMonth(Long timeMillis) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        String day = dayFormat.format(calendar.getTime());
        return Integer.parseInt(day);
    }

    private boolean containsDate(long currentTimestamp, List<Date> dates) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(currentTimestamp);
        addOffset(current, timeOffset);

        Calendar temp = Calendar.getInstance();
        for (Date it : dates) {
            // The dates are already camera-local days, so only the timestamp is shifted.
            temp.setTimeInMillis(it.getTime());
            if (isSameDay(temp, current)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares only year, month and day, each read in its own calendar's time zone.
     */
    private boolean isSameDay(Calendar left, Calendar right) {
        return left.get(Calendar.YEAR) == right.get(Calendar.YEAR)
                && left.get(Calendar.MONTH) == right.get(Calendar.MONTH)
                && left.get(Calendar.DAY_OF_MONTH) == right.get(Calendar.DAY_OF_MONTH);
    }

    private boolean isSameDay(Date left, Date right) {
        Calendar lc = Calendar.getInstance();
        lc.setTime(left);
        Calendar rc = Calendar.getInstance();
        rc.setTime(right);
        return isSameDay(lc, rc);
    }

    /**
     * Timing items, and items of any other or null type, go to timingDest. Both lists are cleared
     * first, so repeated calls do not duplicate items.
     */
    private void splitEventTypes(List<DailyPlaybackItem> source, List<DailyPlaybackItem> timingDest, List<DailyPlaybackItem> motionDest) {
        timingDest.clear();
        motionDest.clear();
        for (DailyPlaybackItem it : source) {
            if (PlayBackEventType.TYPE_MOTION.getName().equals(it.getType())) {
                motionDest.add(it);
            } else if (PlayBackEventType.TYPE_TIMING.getName().equals(it.getType())) {
                timingDest.add(it);
            } else {
                timingDest.add(it);
            }
        }
    }

    /**
     * Each start time, given in seconds, is shifted the same way applyOffset shifted the selected
     * day before the two are compared.
     */
    private List<DailyPlaybackItem> filterByDay(List<DailyPlaybackItem> items, Calendar day, int offsetMillis) {
        List<DailyPlaybackItem> result = new ArrayList<>();
        Calendar itemCalendar = Calendar.getInstance();
        for (DailyPlaybackItem it : items) {
            itemCalendar.setTimeInMillis(it.getStartTime() * 1000L);
            addOffset(itemCalendar, offsetMillis);
            if (isSameDay(itemCalendar, day)) {
                result.add(it);
            }
        }
        return result;
    }

    /**
     * A list with neither type, including an empty list, falls back to timing alone.
     */
    private int[] resolveEventTypes(List<DailyPlaybackItem> items) {
        boolean hasTiming = false;
        boolean hasMotion = false;
        for (DailyPlaybackItem it : items) {
            if (PlayBackEventType.TYPE_TIMING.getName().equals(it.getType())) {
                hasTiming = true;
            }
            if (PlayBackEventType.TYPE_MOTION.getName().equals(it.getType())) {
                hasMotion = true;
            }
        }
        if (hasTiming && hasMotion) {
            return new int[] {PlayBackEventType.TYPE_TIMING.getValue(), PlayBackEventType.TYPE_MOTION.getValue()};
        } else if (hasTiming && !hasMotion) {
            return new int[] {PlayBackEventType.TYPE_TIMING.getValue()};
        } else if (!hasTiming && hasMotion) {
            return new int[] {PlayBackEventType.TYPE_MOTION.getValue()};
        }
        return new int[] {PlayBackEventType.TYPE_TIMING.getValue()};
    }

    /**
     * With no match for the enabled types, it returns the first item's start. It returns -1 only
     * for an empty list.
     */
    private long firstEventStart(List<DailyPlaybackItem> items, boolean containsTiming, boolean containsMotion) {
        if (items.isEmpty()) return -1;
        long start = items.get(0).getStartTime();
        for (DailyPlaybackItem it : items) {
            if (PlayBackEventType.TYPE_TIMING.getName().equals(it.getType()) && containsTiming) {
                start = it.getStartTime();
                break;
            }
            if (PlayBackEventType.TYPE_MOTION.getName().equals(it.getType()) && containsMotion) {
                start = it.getStartTime();
                break;
            }
        }
        return start;
    }

    public void setCalendarOffset(Calendar calendar) {
        addOffset(calendar, timeOffset);
    }

    /**
     * Applies whole hours and then leftover minutes, and drops the remaining seconds. Example:
     * 19,800,000 ms is 19,800 s, so 5 hours and 30 minutes. Integer division truncates toward
     * zero, so -19,800,000 gives -5 hours and -30 minutes.
     */
    public void addOffset(Calendar calendar, int offsetMillis) {
        if (calendar != null) {
            int offsetSeconds = offsetMillis / 1000;
            int hours = offsetSeconds / 3600;
            int minutes = (offsetSeconds - hours * 3600) / 60;
            calendar.add(Calendar.HOUR_OF_DAY, hours);
            calendar.add(Calendar.MINUTE, minutes);
        }
    }

    /**
     * Undoes addOffset for the same offset, so applying one and then the other returns the
     * calendar to where it started.
     */
    public void subtractOffset(Calendar calendar, int offsetMillis) {
        if (calendar != null) {
            int offsetSeconds = offsetMillis / 1000;
            int hours = offsetSeconds / 3600;
            int minutes = (offsetSeconds - hours * 3600) / 60;
            calendar.add(Calendar.HOUR_OF_DAY, hours * -1);
            calendar.add(Calendar.MINUTE, minutes * -1);
        }
    }

    /**
     * Moves to day 1, adds a month and subtracts a day, keeping the time of day. In a 30-day month
     * this lands on day 30.
     */
    private Date monthEnd(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Keeps the time of day rather than moving to midnight.
     */
    private Date monthStart(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new Date(calendar.getTimeInMillis());
    }
}
