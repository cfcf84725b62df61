/*
 * Builds a manual test screen with one tappable row per camera API call, and shows the latest
 * result as plain text. onCreate looks up the cached device by the MAC address passed in the
 * intent and picks a local or remote CameraSession based on device.isLocal(). buildItems then
 * fills itemList with ActionItem rows, and each row's listener starts a new Rx chain when tapped.
 * The anonymous adapter reads itemList only when RecyclerView asks, so rows appear after
 * buildItems calls notifyDataSetChanged. Each subscription goes into one CompositeDisposable,
 * which onDestroy disposes to cancel anything still running.
 */
package com.jaltatia.decosmart.newipc.test

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jaltatia.camera.manage.DeviceCacheManagerImpl
import com.jaltatia.cameranetwork.business.SessionManager
import com.jaltatia.cameranetwork.business.repo.SoftApOnboarding
import com.jaltatia.cameranetwork.model.AlarmInfo
import com.jaltatia.cameranetwork.model.NightMode
import com.jaltatia.cameranetwork.model.Wifi
import com.jaltatia.cameranetwork.net.CameraSession
import com.jaltatia.cameranetwork.util.Utils
import com.jaltatia.decosmart.AppContext
import com.jaltatia.decosmart.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date

/**
 * Activity that needs the "macAddress" intent extra. onCreate must run its steps in order: set the
 * layout, attach the adapter, choose the session, then build the rows, because buildItems reads
 * the lateinit session.
 */
class ApiTestActivity : AppCompatActivity() {

    /**
     * Assigned from SessionManager.instance in onCreate. Its only use is to get either the local
     * or the remote session for the device's MAC address.
     */
    private lateinit var sessionManager: SessionManager

    /**
     * lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException. buildItems reads it once to get the client. Some rows
     * still read it at click time: the SoftApOnboarding rows wrap it on each tap, and the password
     * rows call getAccount() on each tap.
     */
    private lateinit var session: CameraSession

    /**
     * One fixed Wifi value shared by the connectApQueryStatus row (through connectWifiRaw) and the
     * connectAp row (through SoftApOnboarding.connectWifi), so editing it changes both tests at
     * once.
     */
    private val testWifi =
        Wifi("APP_FAST_D35536", "28-2C-B2-D3-55-36", 4, 3, 0, "")

    /**
     * Collects every subscription started by a row click so that onDestroy can cancel them
     * together. Once disposed, a CompositeDisposable disposes at once anything added to it later.
     */
    private val disposables = CompositeDisposable()

    // Runs the request in the background and delivers the result on the main thread.
    private fun <T> createTransformer(): ObservableTransformer<T, T> {
        // Generic over T, so each chain keeps its own element type through compose. Because the
        // chains compose it before map, the upstream work runs on the io scheduler, while map and
        // the Consumer run on the main thread after observeOn. Android requires that main thread
        // for setting TextView text; without observeOn the view update would run on an io thread.
        return ObservableTransformer<T, T> { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Resolves which device and session to use, then fills the list. The adapter is attached
     * before any items exist, so the first layout shows an empty list until buildItems notifies
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById call below, which look up views in this layout.
        setContentView(R.layout.activity_api_test)

        val recyclerView = findViewById<RecyclerView>(R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter object already exists here because property initializers run when the
        // activity is constructed, before onCreate.
        recyclerView.adapter = adapter

        // getStringExtra returns a nullable String, and it is passed on unchecked to getDevice.
        val macAddress = intent.getStringExtra("macAddress")

        // Reads the device from the cache kept for the current user context, not from the network.
        val device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext())
            .getDevice(macAddress)

        // The cached device's own MAC address is used as the key for both session lookups below,
        // rather than the raw intent string.
        val udidAndMac = device.getMacAddress()

        sessionManager = SessionManager.instance
        // Picks the transport once per screen. Every row then talks through this one session, so a
        // single screen never mixes local and remote access.
        if (device.isLocal()) {
            findViewById<TextView>(R.id.content_text).text = "Device Will Accessed Locally"
            session = sessionManager.getLocalSession(udidAndMac)
        } else {
            findViewById<TextView>(R.id.content_text).text = "Device Will be Accessed Via Cloud"
            session = sessionManager.getRemoteSession(udidAndMac)
        }
        // Runs last because buildItems calls session.getClient() and would fail on the lateinit
        // field if it came earlier.
        buildItems()
    }

    /**
     * One row of the list: method is the label shown in the row, and callback is installed as the
     * row's click listener at bind time.
     */
    private class ActionItem(val method: String, val callback: View.OnClickListener)

    /**
     * Anonymous adapter stored as a property. Its methods read itemList only when RecyclerView
     * calls them, after construction, so it does not matter that itemList is declared further
     * down.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the returned view itself.
         * Attaching it here as well would make it get added twice.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_item, viewGroup, false)
            return Holder(itemView)
        }

        /**
         * The cast to Holder holds because onCreateViewHolder only ever returns Holder instances.
         * The click listener is set again on every bind because views are recycled, and a recycled
         * row would otherwise keep firing the action of the item it showed before.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as Holder
            val actionItem = itemList[position]
            holder.textView.text = actionItem.method
            holder.itemView.setOnClickListener(actionItem.callback)
        }

        /**
         * Returns the live size of itemList, so the count is 0 until buildItems has run and the
         * adapter has been notified.
         */
        override fun getItemCount(): Int {
            return itemList.size
        }

        /**
         * inner, so it can be declared inside the anonymous adapter. It looks up the R.id.method
         * TextView once per inflated view instead of on every bind.
         */
        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.method)
        }
    }

    /**
     * Only buildItems appends to it, and nothing clears it. The order of the add calls is the
     * order of the rows on screen.
     */
    private val itemList = arrayListOf<ActionItem>()

    /**
     * Adds rows in a fixed order and ends with notifyDataSetChanged. The client is fetched once,
     * and every listener closes over that same instance. Most rows repeat one pattern: call the
     * client, compose createTransformer, convert the response with toString, and write it into
     * content_text, so each tap replaces the previous output.
     */
    fun buildItems() {
        // Fetched once here rather than per click, so every row keeps using this client even if
        // the session would hand out a different one later.
        val client = session.getClient()

        // Calls setCloudTerraceCruise(true). The label says "cruise", and the call always passes
        // true.
        itemList.add(
            ActionItem(
                "cruise",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // A new subscription starts on each tap, so quick repeated taps send the
                        // request more than once. Whichever response arrives last is the one left
                        // on screen.
                        disposables.add(client.setCloudTerraceCruise(true)
                            .compose(createTransformer())
                            .map { it.toString() }
                            .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }))
                    }
                }
            )
        )

        // Calls stopCruise with no arguments and shows the response.
        itemList.add(
            ActionItem(
                "cruise stop",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(client.stopCruise()
                            .compose(createTransformer())
                            .map { it.toString() }
                            .subscribe(Consumer<String> {
                                findViewById<TextView>(R.id.content_text).text = it
                            })
                        )
                    }
                }
            )
        )

        // Shows the result of getDeviceInfo as text. The toString form of the response is exactly
        // what appears on screen.
        itemList.add(
            ActionItem(
                "getDeviceInfo",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(client.getDeviceInfo()
                            .compose(createTransformer())
                            .map { it.toString() }
                            .subscribe(Consumer<String> {
                                findViewById<TextView>(R.id.content_text).text = it
                            })
                        )
                    }
                }
            )
        )

        // Read-only request for the LED state. The setLedStatus row further down writes it.
        itemList.add(
            ActionItem(
                "getLedStatus",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(client.getLedStatus()
                            .compose(createTransformer())
                            .map { it.toString() }
                            .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }))
                    }
                }
            )
        )

        // The label says connectApQueryStatus, but the chain calls connectWifiRaw with testWifi.
        // The raw stream may emit more than one item, so the items are joined before anything is
        // shown.
        itemList.add(
            ActionItem(
                "connectApQueryStatus",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // reduce waits for the upstream to complete and then emits one joined
                        // string. With an empty seed, emissions "A" and "B" become "" then "\nA"
                        // then "\nA\nB", so the text always starts with a newline. If the stream
                        // completes with no items, the view shows "".
                        disposables.add(client.connectWifiRaw(testWifi)
                            .compose(createTransformer())
                            .map { it.toString() }
                            .reduce("", { con, s -> "$con\n$s" })
                            .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }))
                    }
                }
            )
        )

        // The label is composeConnectApQueryStatus, but the chain calls getDeviceInfoAndLed. It
        // uses the same reduce joining, so the text appears only after that stream completes.
        itemList.add(
            ActionItem(
                "composeConnectApQueryStatus",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(client.getDeviceInfoAndLed()
                            .compose(createTransformer())
                            .map { it.toString() }
                            .reduce("", { con, s -> "$con\n$s" })
                            .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }))
                    }
                }
            )
        )

        // Wraps the session in a new SoftApOnboarding on every tap. Unlike the client rows, this
        // chain does not compose createTransformer, so which threads it runs on depends on the
        // stream loadWifiList returns. An error consumer is passed that prints the stack trace.
        itemList.add(
            ActionItem(
                "scanWifiList",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(SoftApOnboarding(session)
                            .loadWifiList()
                            .map { it.toString() }
                            .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it },
                                Consumer<Throwable> { it.printStackTrace() }))
                    }
                }
            )
        )

        // No map step here: the stream from connectWifi is consumed as Strings directly. The
        // password literal goes through Utils.transformString before it is passed along with
        // testWifi.
        itemList.add(
            ActionItem(
                "connectAp",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(SoftApOnboarding(session)
                            .connectWifi(testWifi, Utils.transformString("12345670"))
                            .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it },
                                Consumer<Throwable> { it.printStackTrace() }))
                    }
                }
            )
        )

        // Another fresh SoftApOnboarding over the same session, so nothing carries over between
        // this row and the connectAp row except what the session itself keeps.
        itemList.add(
            ActionItem(
                "getConnectStatus",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(SoftApOnboarding(session)
                            .getConnectStatus()
                            .map { it.toString() }
                            .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it },
                                Consumer<Throwable> { it.printStackTrace() }))
                    }
                }
            )
        )

        // Reads session.getAccount() when tapped, not when the row is built, and passes it to
        // changePassword with a fixed new value.
        itemList.add(
            ActionItem(
                "modifyAccount",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(client.changePassword(session.getAccount(), "989898")
                            .compose(createTransformer())
                            .map { it.toString() }
                            .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }))
                    }
                }
            )
        )

        // Calls session.getAccount() twice and passes the account's current password as both
        // arguments to changeAdminPassword.
        itemList.add(
            ActionItem(
                "changeAdminPassword",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.changeAdminPassword(session.getAccount().password, session.getAccount().password)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it })
                        )
                    }
                }
            )
        )

        // Reads client.osd as a property on each tap, so every tap gets and subscribes to a new
        // stream.
        itemList.add(
            ActionItem(
                "getOsd",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(client.osd
                            .compose(createTransformer())
                            .map { it.toString() }
                            .subscribe(Consumer<String> {
                                findViewById<TextView>(R.id.content_text).text = it
                            })
                        )
                    }
                }
            )
        )

        // Sends setOsd with true and a fixed text string. The next row sends false.
        itemList.add(
            ActionItem(
                "setOsdOn",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setOsd(true, "DC200-Test")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(Consumer<String> {
                                    findViewById<TextView>(R.id.content_text).text = it
                                })
                        )
                    }
                }
            )
        )

        // Sends setOsd(false, null), so the second parameter of setOsd accepts null.
        itemList.add(
            ActionItem(
                "setOsdOff",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setOsd(false, null)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(Consumer<String> {
                                    findViewById<TextView>(R.id.content_text).text = it
                                })
                        )
                    }
                }
            )
        )

        // Reads client.bindStatus on each tap and shows the result. It sends no changes.
        itemList.add(
            ActionItem(
                "getBindStatus",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.bindStatus
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(Consumer<String> {
                                    findViewById<TextView>(R.id.content_text).text = it
                                })
                        )
                    }
                }
            )
        )

        // Calls cloudUnbind and shows the response. Nothing on this screen rebinds afterwards,
        // since the "bind" row below has an empty listener.
        itemList.add(
            ActionItem(
                "unbind",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.cloudUnbind()
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(Consumer<String> {
                                    findViewById<TextView>(R.id.content_text).text = it
                                })
                        )
                    }
                }
            )
        )

        // The listener body is empty, so tapping this row starts no request and adds nothing to
        // disposables.
        itemList.add(
            ActionItem(
                "bind",
                View.OnClickListener { }
            )
        )

        // Reads client.streamService as a property on each tap and shows its toString form.
        itemList.add(
            ActionItem(
                "streamService",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.streamService
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(Consumer<String> {
                                    findViewById<TextView>(R.id.content_text).text = it
                                })
                        )
                    }
                }
            )
        )

        // Same read-and-show pattern, this time for client.lensMaskInfo.
        itemList.add(
            ActionItem(
                "lensMaskInfo",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.lensMaskInfo
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it })
                        )
                    }
                }
            )
        )

        // Reads client.mediaEncrypt and shows its toString form. This row only reads and never
        // sets a value.
        itemList.add(
            ActionItem(
                "mediaEncrypt",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.mediaEncrypt
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.vodUserId on each tap and shows its toString form.
        itemList.add(
            ActionItem(
                "vodUserId",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.vodUserId
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Requests playback data for the span from now to one calendar month later. Both dates are
        // computed when the row is tapped.
        itemList.add(
            ActionItem(
                "getYearlyPlaybacks",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The same Date instance is used both as the calendar's start point and as
                        // the first argument, so both bounds come from one moment in time.
                        val now = Date()
                        val calendar = Calendar.getInstance()
                        calendar.time = now
                        // Adding one month uses Calendar's clamping. For example, 31 January
                        // becomes 28 February, or 29 February in a leap year, and the time of day
                        // is kept.
                        calendar.add(Calendar.MONTH, 1)
                        val anMonthAfter = calendar.time
                        disposables.add(
                            client.getYearlyPlayback(now, anMonthAfter)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Passes the integer 1 and the current moment to getDailyPlayback. The Date is created
        // fresh on each tap.
        itemList.add(
            ActionItem(
                "getDailyPlaybacks",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val now = Date()
                        disposables.add(
                            client.getDailyPlayback(1, now)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Always sends the string "on". No row on this screen sends any other LED value.
        itemList.add(
            ActionItem(
                "setLedStatus",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setLedStatus("on")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Sends a fixed alias string. Each tap sends the same value again.
        itemList.add(
            ActionItem(
                "setDeviceAlias",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setDeviceAlias("DC200-LGL")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.timezone. The "timezone" row further down runs the identical chain.
        itemList.add(
            ActionItem(
                "getTimezone",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.timezone
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Sends a fixed pair of values to setTimezone: an offset string first and a zone name
        // second. The later setTimezone row sends a different pair.
        itemList.add(
            ActionItem(
                "setTimezone",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setTimezone("UTC-00:00", "UTC")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // The label says "reboot", but the chain reads the client.rebootSchedule property and
        // shows its value.
        itemList.add(
            ActionItem(
                "reboot",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.rebootSchedule
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // The label says lightFrequency, but the chain reads client.lightConfig. The lightConfig
        // row further down reads the same property.
        itemList.add(
            ActionItem(
                "lightFrequency",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.lightConfig
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // First of four setLightFrequency rows. Each row's label spells out the exact string
        // argument it sends.
        itemList.add(
            ActionItem(
                "setLightFrequency(\"auto\")",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setLightFrequency("auto")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Sends "off" through the same setLightFrequency call as the row above.
        itemList.add(
            ActionItem(
                "setLightFrequency(\"off\")",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setLightFrequency("off")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Sends "50" as a string, not as a number.
        itemList.add(
            ActionItem(
                "setLightFrequency(\"50\")",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setLightFrequency("50")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Sends "60" as a string, like the "50" row above.
        itemList.add(
            ActionItem(
                "setLightFrequency(\"60\")",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setLightFrequency("60")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.recordPlan once per tap.
        itemList.add(
            ActionItem(
                "recordPlan",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.recordPlan
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.alertConfig. A second row with the same label later in the list runs the
        // same chain.
        itemList.add(
            ActionItem(
                "alertConfig",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.alertConfig
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.alertPlan, which is a separate property from alertConfig.
        itemList.add(
            ActionItem(
                "alertPlan",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.alertPlan
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.motionDetection and shows its toString form.
        itemList.add(
            ActionItem(
                "motionDetection",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.motionDetection
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.cloudConfig on each tap.
        itemList.add(
            ActionItem(
                "cloudConfig",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.cloudConfig
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.thirdAccount. The two rows after this one send fixed credentials for it.
        itemList.add(
            ActionItem(
                "thirdAccount",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.thirdAccount
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Sends a fixed user name and password pair to verifyThirdAccount.
        itemList.add(
            ActionItem(
                "verifyThirdAccount",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.verifyThirdAccount("admin123", "989898")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Sends changeThirdAccount the same literal pair as the verify row, so running verify
        // after change tests the values this row just sent.
        itemList.add(
            ActionItem(
                "changeThirdAccount",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.changeThirdAccount("admin123", "989898")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // The label says imageSwitch, but the chain reads client.imageFlipStatus.
        itemList.add(
            ActionItem(
                "imageSwitch",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.imageFlipStatus
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(Consumer<String> { findViewById<TextView>(R.id.content_text).text = it })
                        )
                    }
                }
            )
        )

        // Always passes true to setImageFlip. No row sends false.
        itemList.add(
            ActionItem(
                "setImageFlipStatus",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setImageFlip(true)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.videoQualities and shows the result.
        itemList.add(
            ActionItem(
                "videoQualities",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.videoQualities
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Identical chain to the getTimezone row above. Only the label differs.
        itemList.add(
            ActionItem(
                "timezone",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.timezone
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Second setTimezone row. It sends an offset and a named zone that differ from the earlier
        // row's pair.
        itemList.add(
            ActionItem(
                "setTimezone",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setTimezone("UTC+08:00", "Asia/Taipei")
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // The label says connectedAp, but the chain reads client.networkInfo.
        itemList.add(
            ActionItem(
                "connectedAp",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.networkInfo
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Calls formatSdCard once per tap. Progress is not followed here; the sdCardFormatProgress
        // row must be tapped separately to read it.
        itemList.add(
            ActionItem(
                "formatSdCard",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.formatSdCard()
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Each tap reads client.sdCardFormatProgress once and shows a single snapshot. The row
        // does not keep polling.
        itemList.add(
            ActionItem(
                "sdCardFormatProgress",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.sdCardFormatProgress
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // First of three rows that each pass one NightMode constant to setNightMode: AUTO here,
        // then NIGHT, then DAY.
        itemList.add(
            ActionItem(
                "setNightMode(AUTO)",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setNightMode(NightMode.AUTO)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Passes NightMode.NIGHT and shows the response.
        itemList.add(
            ActionItem(
                "setNightMode(NIGHT)",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setNightMode(NightMode.NIGHT)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Passes NightMode.DAY and shows the response.
        itemList.add(
            ActionItem(
                "setNightMode(DAY)",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.setNightMode(NightMode.DAY)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Reads client.lightConfig, the same property as the lightFrequency row.
        itemList.add(
            ActionItem(
                "lightConfig",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.lightConfig
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Second row reading client.alertConfig. Handy for checking the result after one of the
        // setAlertConfig rows below.
        itemList.add(
            ActionItem(
                "alertConfig",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        disposables.add(
                            client.alertConfig
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Each setAlertConfig row builds a new AlarmInfo when tapped. This one sends "off" as the
        // second value, with the list ["sound"].
        itemList.add(
            ActionItem(
                "setAlertConfig(Off)",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val alarmInfo = AlarmInfo("0", "off", "1", listOf("sound"))
                        disposables.add(
                            client.setAlertConfig(alarmInfo)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Same as the row above, except the second value is "on". The other fields and the
        // ["sound"] list are unchanged.
        itemList.add(
            ActionItem(
                "setAlertConfig(sound on)",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val alarmInfo = AlarmInfo("0", "on", "1", listOf("sound"))
                        disposables.add(
                            client.setAlertConfig(alarmInfo)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Same as the sound row, except the list is ["light"] instead of ["sound"].
        itemList.add(
            ActionItem(
                "setAlertConfig(light on)",
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val alarmInfo = AlarmInfo("0", "on", "1", listOf("light"))
                        disposables.add(
                            client.setAlertConfig(alarmInfo)
                                .compose(createTransformer())
                                .map { it.toString() }
                                .subscribe(
                                    Consumer<String> { findViewById<TextView>(R.id.content_text).text = it }
                                )
                        )
                    }
                }
            )
        )

        // Needed because the adapter was attached in onCreate while itemList was still empty.
        // Without this call RecyclerView would keep its count of 0 and show no rows.
        adapter.notifyDataSetChanged()
    }

    /**
     * Tied to the activity's lifecycle. Any request still running is cancelled here, so its
     * Consumer cannot later write into the views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription added so far. From here on the composite stays disposed, and
        // any subscription added to it later is disposed immediately.
        disposables.dispose()
        disposables.clear()
    }

    companion object
}
