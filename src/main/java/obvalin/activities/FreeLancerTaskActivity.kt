/*
 * Shows the freelancer tasks available on one date and lets the agent accept or decline them, pick
 * another date from a month calendar, and sort the list by time or by distance. A date goes into
 * apiGetFreelanceTaskForDate, whose response fills allAvailableTaskList; updateList then either
 * renders it as is or sends a sorted copy to renderUI, which feeds FreelancerTaskAdapter or shows
 * the empty view. Accept, decline and push callbacks remove entries from that same list and run
 * updateList again. The sorting ticks on screen are the working filter state: saveFilters reads
 * and persists them, and setSortingUI restores them from the saved Filters.
 */
package obvalin.activities

import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.maps.model.LatLng

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.GregorianCalendar
import java.util.Locale

import obvalin.adapter.CalendarAdapter
import obvalin.adapter.FreelancerTaskAdapter
import obvalin.agent.sdk.R
import obvalin.appdata.AppManager
import obvalin.appdata.Constants
import obvalin.appdata.Constants.TaskSortingFilter
import obvalin.appdata.Constants.TaskSortingFilter.getTaskFilterByCode
import obvalin.appdata.Dependencies
import obvalin.appdata.Dependencies.getAccessToken
import obvalin.appdata.Dependencies.getLocale
import obvalin.appdata.Restring
import obvalin.listener.CalenderListener
import obvalin.listener.OnJobStatusChangedListener
import obvalin.location.LocationUtils
import obvalin.model.AppNotification
import obvalin.model.DateInfo
import obvalin.model.DateItem
import obvalin.model.DateTasks
import obvalin.model.Filters
import obvalin.model.FreeLancerTaskModel.Data
import obvalin.model.FreeLancerTaskModel.FreelancerTask
import obvalin.model.NewTask
import obvalin.plugin.MyGridView
import obvalin.retrofit2.APIError
import obvalin.retrofit2.CommonParams
import obvalin.retrofit2.CommonResponse
import obvalin.retrofit2.ResponseResolver
import obvalin.retrofit2.RestClient
import obvalin.structure.BaseActivity
import obvalin.utility.DateUtils
import obvalin.utility.NetworkUtils
import obvalin.utility.Transition
import obvalin.utility.Utils

/**
 * Acts as the click listener for its own views, as the calendar grid's listener through
 * onDateSelected and isDateSelected, and as the adapter's listener through changeJobStatus.
 */
class FreeLancerTaskActivity : BaseActivity(), View.OnClickListener, CalenderListener, OnJobStatusChangedListener {
    /**
     * Holds the tasks for the shown date. It is unset until the first response or Apply tap
     * assigns it, and every path that changes it ends by calling updateList.
     */
    private lateinit var allAvailableTaskList: ArrayList<FreelancerTask>
    private var calendarAdapter: CalendarAdapter? = null
    /**
     * The date whose tasks are shown. isDateSelected compares calendar cells against this value,
     * so it drives which cell is highlighted.
     */
    private var currentDate: String? = null
    private lateinit var dateInfoList: ArrayList<DateInfo>
    /**
     * Null means no sorting was ever saved, and updateList then renders the list unsorted;
     * otherwise its taskSorting code chooses the sort.
     */
    private var filters: Filters? = null
    private var freelancerTaskAdapter: FreelancerTaskAdapter? = null
    private lateinit var layoutCalender: View
    /**
     * Zero-based month shown by the calendar, paired with year. Both start at 0, so the first
     * renderCurrentMonth call never matches the current month and always renders.
     */
    private var month = 0
    private lateinit var rvAvailable: RecyclerView
    /**
     * Kept in the yyyy-MM-dd form that onDateSelected produces and sent unchanged as job_date.
     */
    private var selectedDate: String? = null
    private var year = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tkn_freelance_task)
        // Views are looked up first, so that setSortingUI (called from getBundleExtras) and later
        // renders find rvAvailable and layoutCalender set.
        initView()
        getBundleExtras()
        setString()
        setOnclickListener()
        initCalendar()
        // A missing SELECTED_DATE extra leaves selectedDate null, so the first fetch falls back to
        // today.
        apiGetFreelanceTaskForDate(selectedDate, true)
    }

    private fun getBundleExtras() {
        val bundle = intent.extras
        selectedDate = bundle?.getString(SELECTED_DATE)
        // Sorting comes from the saved freelance filters, not from the intent.
        filters = Dependencies.getFreeLanceFilters(this)
        setSortingUI()
    }

    override fun onDateSelected(date: String) {
        val calendar = DateUtils.getInstance().getDate(date, this)
        // Rewrites the tapped cell's date as yyyy-MM-dd, the form that job_date and setDateText
        // expect.
        selectedDate = DateUtils.getInstance().getFormattedDate(calendar, "yyyy-MM-dd")
        // Reuses the close-calendar branch of onClick, so its refresh and close animation run
        // before the new fetch starts.
        findViewById<View>(R.id.llCloseCalender).performClick()
        apiGetFreelanceTaskForDate(selectedDate, true)
    }

    private fun setString() {
        // The header joins the available string with the camel-cased task word from callTaskas, so
        // the label follows whatever the task is called.
        findViewById<TextView>(R.id.tvFreeLancerHeader).text = Restring.getString(this, R.string.available) + " " + Utils.toCamelCase(appManager.callTaskas(this))
        findViewById<TextView>(R.id.tvTodayDate).text = DateUtils.getInstance().getTodaysDate("dd", Dependencies.getLocale(this))
        findViewById<TextView>(R.id.tvFilterTaskBy).text = Restring.getString(this, R.string.filter_text) + " " + appManager.callTaskas(this).uppercase(Locale.getDefault()) + " " + Restring.getString(this, R.string.by_text)
    }

    private fun setOnclickListener() {
        Utils.setOnClickListener(
                this@FreeLancerTaskActivity,
                findViewById(R.id.llBack),
                findViewById(R.id.llDate),
                findViewById(R.id.llCloseCalender),
                findViewById(R.id.btnNext),
                findViewById(R.id.btnPrevious),
                findViewById<View>(R.id.llFilterIcon),
                findViewById<View>(R.id.llCloseFilters),
                findViewById<View>(R.id.rlSortingTime),
                findViewById<View>(R.id.rlSortingDistance),
                findViewById(R.id.btnApplyFilter),
                findViewById(R.id.rlClearSorting),
                findViewById(R.id.llToday)
        )
        // Pull-to-refresh works on both the list and the empty view, and fetches without the
        // loading indicator because the refresh spinner already shows progress.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_freelance).setOnRefreshListener { apiGetFreelanceTaskForDate(selectedDate, false) }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNoTask).setOnRefreshListener { apiGetFreelanceTaskForDate(selectedDate, false) }
    }

    private fun initView() {
        layoutCalender = findViewById(R.id.layout_calendar_view)
        rvAvailable = findViewById(R.id.rvAvailable)
        rvAvailable.layoutManager = LinearLayoutManager(this@FreeLancerTaskActivity)
        findViewById<RelativeLayout>(R.id.rlCalenderButtons).visibility = View.GONE
    }

    private fun apiGetFreelanceTaskForDate(
            destinationDate: String?,
            isShowLoading: Boolean
    ) {
        // A null date means today. The date part is the first space-separated token of todaysDate,
        // so a value "D T" gives "D".
        var selectedDateStr = destinationDate
        if (selectedDateStr == null) {
            currentDate = DateUtils.getInstance().todaysDate
        }
        if (selectedDateStr == null) selectedDateStr =
                DateUtils.getInstance().todaysDate.split(" ".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        // currentDate and selectedDate are both set before the request is sent, so the header and
        // the calendar highlight change even if the request fails.
        currentDate = selectedDateStr
        this.selectedDate = selectedDateStr
        setDateText(selectedDate)

        val commonParams: CommonParams = CommonParams.Builder()
                .add("access_token", getAccessToken(this))
                .add("job_date", selectedDate)
                .build()

        RestClient.getApiInterface(this).getFreelancerJobForDate(commonParams.map)
                .enqueue(object :
                        ResponseResolver<CommonResponse<*>>(this@FreeLancerTaskActivity, isShowLoading, true) {
                    override fun success(o: CommonResponse<*>) {
                        // The non-null assertion means a response that parses to null throws
                        // instead of being rendered.
                        val freeLancerTaskModel = o.toResponseModel(Data::class.java)!!
                        // A new list replaces the old one, so tasks from the previously shown date
                        // never stay in it.
                        allAvailableTaskList = ArrayList()
                        allAvailableTaskList.addAll(freeLancerTaskModel.freelancerTasks)
                        updateList(allAvailableTaskList)
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_freelance).isRefreshing = false
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNoTask).isRefreshing = false
                    }

                    override fun failure(error: APIError<*>) {
                        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_freelance).isRefreshing = false
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshNoTask).isRefreshing = false
                        // On failure the list is emptied, and renderUI shows the no-task view
                        // rather than the previous date's tasks.
                        allAvailableTaskList = ArrayList()
                        updateList(allAvailableTaskList)
                    }
                })

    }


    fun managePush(appNotification: AppNotification) {
        // The body touches views and allAvailableTaskList, so it is posted to the UI thread.
        runOnUiThread {
            // Flag 25 reloads with the loading indicator. Any other flag removes the tasks named
            // by job_ids locally, or reloads silently when job_ids is null or empty.
            if (appNotification.flag == 25) {
                apiGetFreelanceTaskForDate(selectedDate, true)
            } else {
                if (appNotification.job_ids != null && appNotification.job_ids.size != 0) {
                    findAndDeleteTask(appNotification)
                    return@runOnUiThread
                }
                apiGetFreelanceTaskForDate(selectedDate, false)
            }
        }
    }

    /**
     * deleted freelancer task
     *
     * @param appNotification push notification
     */
    private fun findAndDeleteTask(appNotification: AppNotification) {
        // Walks from the end so that removeAt does not shift the indices still to be visited. Only
        // the first job id in the push and the first pickup or delivery of each task are compared.
        for (index in allAvailableTaskList.size - 1 downTo 0) {
            if (allAvailableTaskList[index].isPickUpOnly) {
                if ((allAvailableTaskList[index].pickups[0]).job_id == appNotification.job_ids[0].toString()) {
                    allAvailableTaskList.removeAt(index)
                }
            } else if (allAvailableTaskList[index].isDeliveryOnly) {
                if ((allAvailableTaskList[index].deliveries[0]).job_id == appNotification.job_ids[0].toString()) {
                    allAvailableTaskList.removeAt(index)
                }
            } else if ((allAvailableTaskList[index].pickups[0]).job_id == appNotification.job_ids[0].toString()) {
                allAvailableTaskList.removeAt(index)
            } else if ((allAvailableTaskList[index].deliveries[0]).job_id == appNotification.job_ids[0].toString()) {
                allAvailableTaskList.removeAt(index)
            }
            updateList(allAvailableTaskList)
        }
    }

    /**
     * For Accepting job
     *
     * @param task Task
     */
    private fun apiChangeJobStatus(
        task: NewTask?,
        position: Int
    ) {
        // Accepting sends status ACCEPTED with the device's current latitude and longitude.
        // freelancer_task is set to 1 and reason and custom_fields are sent empty.
        val commonParams = CommonParams.Builder()
                .add("access_token", getAccessToken(this))
                .add("job_status", Constants.TaskStatus.ACCEPTED.value)
                .add("job_id", task?.job_id)
                .add("reason", "")
                .add("custom_fields", "")
                .add("lat", LocationUtils.getLATITUDE(this))
                .add("version", "v2")
                .add("lng", LocationUtils.getLONGITUDE(this))
                .add("freelancer_task", 1)
                .build()

        RestClient.getApiInterface(this).changeJobStatus(commonParams.map)
                .enqueue(object : ResponseResolver<CommonResponse<*>>(this@FreeLancerTaskActivity, true, true) {
                    override fun success(o: CommonResponse<*>) {
                        // The job whose task was tapped leaves the list, wherever sorting shows it.
                        allAvailableTaskList.removeAll { it.pickups.orEmpty().contains(task) || it.deliveries.orEmpty().contains(task) }
                        updateList(allAvailableTaskList)
                    }

                    override fun failure(error: APIError<*>) {

                    }
                })

    }

    /**
     * Renders the task list, sorted if a filter is applied
     *
     * @param allAvailableTaskList List of all Freelancer Task
     */
    internal fun updateList(allAvailableTaskList: ArrayList<FreelancerTask>) {
        // A non-null filter does not mean sorting is active: filterTaskBySorting still checks its
        // code and renders unsorted for DEFAULT or for an unknown code.
        if (filters != null) { //For Sorting
            filterTaskBySorting(allAvailableTaskList)
        } else {

            renderUI(allAvailableTaskList)
        }
    }


    /**
     * For Decling job
     *
     * @param task Task
     */
    private fun apiDeclineJob(
        task: NewTask?,
        position: Int
    ) {
        // Declining sends the job id together with its pickup_delivery_relationship. It does not
        // send location or status.
        val commonParams = CommonParams.Builder()
                .add("access_token", getAccessToken(this))
                .add("job_id", task?.job_id)
                .add("pickup_delivery_relationship", task?.pickup_delivery_relationship)
                .build()
        RestClient.getApiInterface(this).declineFreelancerJob(commonParams.map)
                .enqueue(object : ResponseResolver<CommonResponse<*>>(this@FreeLancerTaskActivity, true, true) {
                    override fun success(o: CommonResponse<*>) {
                        // Removes the task the same way as a successful accept, so declined tasks
                        // also leave the list without a refetch.
                        allAvailableTaskList.removeAll { it.pickups.orEmpty().contains(task) || it.deliveries.orEmpty().contains(task) }
                        updateList(allAvailableTaskList)
                    }

                    override fun failure(error: APIError<*>) {

                    }
                })
    }

    private fun setDateText(date: String?) {
        // The time suffix is added so that the date-only string parses as a full date-time before
        // it is formatted as month name and day.
        val datStr = DateUtils.getInstance().parseDateAs(
                "$date 00:00:00", "MMMM dd",
                getLocale(this),
                this
        )
        findViewById<TextView>(R.id.tvDate).text = datStr
    }

    override fun isDateSelected(dateItem: DateItem): Boolean {
        // Checks against currentDate, not selectedDate. The day, MONTH and YEAR Calendar fields
        // are compared, and Calendar's MONTH is zero-based.
        val date =
                DateUtils.getInstance().getDate("$currentDate 00:00:00", this)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return dateItem.day == calendar[Calendar.DAY_OF_MONTH] && dateItem.month == calendar[Calendar.MONTH] && dateItem.year == calendar[Calendar.YEAR]
    }

    /**
     * Returns RESULT_OK to the caller. super.onBackPressed is not called; leaving the screen is
     * done by Transition.exit.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        Transition.exit(this)
    }

    override fun onClick(
        view: View?
    ) {
        when (view?.id) {
            R.id.llBack -> onBackPressed()
            R.id.llDate -> {
                // The calendar opens only while online; offline, a snackbar is shown and the
                // calendar stays closed.
                if (!NetworkUtils.isDeviceOnline(this@FreeLancerTaskActivity)) {
                    Utils.snackBar(this, Restring.getString(this, R.string.not_connected_to_internet_text), 0)
                } else {
                    manageCalenderVisibility(false)
                }
            }
            R.id.llCloseCalender -> {
                // Refreshes the grid only when a date is set that differs from currentDate, so
                // that isDateSelected is asked again for each cell.
                if (selectedDate != null && currentDate != selectedDate) {
                    if (calendarAdapter != null) {
                        calendarAdapter?.notifyDataSetChanged()
                    }
                }
                manageCalenderVisibility(true)
            }
            R.id.btnNext -> renderNextMonth()
            R.id.btnPrevious -> renderPreviousMonth()

            R.id.llFilterIcon -> {
                showFiltersLayout(true)
                // Apply stays hidden when the panel opens and appears only after a sorting row is
                // tapped, because setFilterUI shows it.
                findViewById<Button>(R.id.btnApplyFilter).visibility = View.GONE
            }

            R.id.llCloseFilters -> {
                // Closing without applying reloads the saved filters, as in getBundleExtras.
                filters = Dependencies.getFreeLanceFilters(this@FreeLancerTaskActivity)
                setSortingUI()
                showFiltersLayout(false)
            }

            R.id.rlSortingTime -> {
                // Tapping a sorting row replaces the in-memory filter with a fresh Filters.
                // Nothing is persisted until Apply calls saveFilters.
                filters = Filters()
                AppManager.getInstance().logFirebaseEvent("filter_sorting_time")
                // Hiding the other tick keeps at most one sorting option checked. The tapped
                // option flips based on its own tick visibility, so a second tap unchecks it.
                findViewById<ImageView>(R.id.imgTickDistance).visibility = View.INVISIBLE
                setFilterUI(
                    !(findViewById<ImageView>(R.id.imgSortingTime).visibility == View.VISIBLE),
                    findViewById<ImageView>(R.id.imgSortingTime),
                    findViewById(R.id.tvSortingTime),
                    null
                )
                checkForClearSortingButton()
            }

            R.id.rlSortingDistance -> {
                filters = Filters()
                AppManager.getInstance().logFirebaseEvent("filter_sorting_distance")
                findViewById<ImageView>(R.id.imgSortingTime).visibility = View.INVISIBLE
                setFilterUI(
                    !(findViewById<ImageView>(R.id.imgTickDistance).visibility == View.VISIBLE),
                    findViewById<ImageView>(R.id.imgTickDistance),
                    findViewById<TextView>(R.id.tvSortingDistance),
                    null
                )
                checkForClearSortingButton()
            }

            R.id.btnApplyFilter -> {
                // saveFilters reads the ticks before the panel is hidden, then the current list is
                // re-rendered with the new sorting.
                saveFilters()
                showFiltersLayout(false)
                // Before the first fetch completes the lateinit list is unset, so an empty list
                // is used instead.
                if (!::allAvailableTaskList.isInitialized) {
                    allAvailableTaskList = ArrayList<FreelancerTask>()
                }
                updateList(allAvailableTaskList)
            }

            R.id.rlClearSorting -> {
                findViewById<RelativeLayout>(R.id.rlClearSorting).visibility = View.GONE
                if (filters != null) {
                    // Clearing resets only the sorting code to DEFAULT and saves it at once,
                    // without waiting for Apply.
                    filters?.taskSorting = TaskSortingFilter.DEFAULT.code
                    setSortingUI()
                    saveFilters()
                }
                setApplyButtonVisibility()
            }
            R.id.llToday -> {
                manageCalenderVisibility(true)
                // Passing null makes the fetch use today's date and update currentDate, and the
                // grid is then refreshed so that today is highlighted.
                apiGetFreelanceTaskForDate(null, true)
                if (calendarAdapter != null) calendarAdapter?.notifyDataSetChanged()
            }
        }
    }


    private fun setApplyButtonVisibility() {
        // Apply is hidden only when all four clear rows are GONE. This method never makes Apply
        // visible.
        var isVisible = false
        if (findViewById<RelativeLayout>(R.id.rlClearKeyword).visibility == View.GONE) {
            if (findViewById<RelativeLayout>(R.id.rlClearStatus).visibility == View.GONE) {
                if (findViewById<RelativeLayout>(R.id.rlClearSorting).visibility == View.GONE) {
                    if (findViewById<RelativeLayout>(R.id.rlClearTemplate).visibility == View.GONE) {
                        isVisible = true
                    }
                }
            }
        }
        if (isVisible) {
            findViewById<Button>(R.id.btnApplyFilter).visibility = View.GONE
        }
    }

    /**
     * To maintain the selected state of all the sorting based filter from the previously saved filter
     */
    @Suppress("DEPRECATION")
    private fun setSortingUI() {
        if (filters != null) {
            val taskSorting =
                getTaskFilterByCode(filters?.taskSorting!!)
            if (taskSorting != null) {
                when (taskSorting) {
                    // Each branch sets both ticks explicitly, shows the clear row only for an
                    // active sort, and switches the empty-state texts through toggleFilter.
                    TaskSortingFilter.TIME -> {
                        setFilterUI(
                            false,
                            findViewById<ImageView>(R.id.imgTickDistance),
                            findViewById<TextView>(R.id.tvSortingDistance),
                            null
                        )
                        setFilterUI(
                            true,
                            findViewById<ImageView>(R.id.imgSortingTime),
                            findViewById(R.id.tvSortingTime),
                            null
                        )
                        findViewById<RelativeLayout>(R.id.rlClearSorting).visibility = View.VISIBLE
                        toggleFilter(true)
                    }

                    TaskSortingFilter.DISTANCE -> {
                        setFilterUI(
                            true,
                            findViewById<ImageView>(R.id.imgTickDistance),
                            findViewById<TextView>(R.id.tvSortingDistance),
                            null
                        )
                        setFilterUI(
                            false,
                            findViewById<ImageView>(R.id.imgSortingTime),
                            findViewById(R.id.tvSortingTime),
                            null
                        )
                        findViewById<RelativeLayout>(R.id.rlClearSorting).visibility = View.VISIBLE
                        toggleFilter(true)
                    }

                    TaskSortingFilter.DEFAULT -> {
                        setFilterUI(
                            false,
                            findViewById<ImageView>(R.id.imgTickDistance),
                            findViewById<TextView>(R.id.tvSortingDistance),
                            null
                        )
                        setFilterUI(
                            false,
                            findViewById<ImageView>(R.id.imgSortingTime),
                            findViewById(R.id.tvSortingTime),
                            null
                        )
                        findViewById<RelativeLayout>(R.id.rlClearSorting).visibility = View.GONE
                        toggleFilter(false)
                    }
                    else -> {
                    }
                }
            }
        } else {
            // No saved filter looks the same as DEFAULT: both ticks off, no clear row, and the
            // plain empty-state message.
            setFilterUI(
                false,
                findViewById<ImageView>(R.id.imgTickDistance),
                findViewById<TextView>(R.id.tvSortingDistance),
                null
            )
            setFilterUI(
                false,
                findViewById<ImageView>(R.id.imgSortingTime),
                findViewById(R.id.tvSortingTime),
                null
            )
            findViewById<RelativeLayout>(R.id.rlClearSorting).visibility = View.GONE
            toggleFilter(false)
        }
    }

    private fun checkForClearSortingButton() {
        // The clear row is visible while either tick is shown, which isChecked reads from
        // visibility.
        var clearSorting = isChecked(findViewById(R.id.imgTickDistance))
        if (!clearSorting) {
            clearSorting = isChecked(findViewById(R.id.imgSortingTime))
        }
        findViewById<RelativeLayout>(R.id.rlClearSorting).visibility = if (clearSorting) View.VISIBLE else View.GONE
    }

    /**
     * The tick's visibility is also the selection state read by isChecked and saveFilters, so
     * showing or hiding it is what selects or deselects the option. The label's text style follows
     * the same state.
     */
    private fun setFilterUI(
        isSelect: Boolean,
        imgTick: ImageView,
        tvStatus: TextView,
        tvCount: TextView?
    ) {
        imgTick.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        TextViewCompat.setTextAppearance(
            tvStatus,
            if (isSelect) R.style.CustomTextAppearance_SemiBold else R.style.CustomTextAppearance_Light
        )
        if (tvCount != null) {
            TextViewCompat.setTextAppearance(
                tvCount,
                if (isSelect) R.style.CustomTextAppearance_SemiBold else R.style.CustomTextAppearance_Light
            )
        }
        // Every call, selecting or deselecting, shows Apply, including the calls made by
        // setSortingUI.
        findViewById<Button>(R.id.btnApplyFilter).visibility = View.VISIBLE
    }

    private fun filterTaskBySorting(taskToBeSorted: ArrayList<FreelancerTask>) {
        val taskSorting =
            getTaskFilterByCode(filters?.taskSorting!!)
        // Sorting works on a copy so that allAvailableTaskList keeps the server order, and later
        // removals and re-sorts start from it.
        val listToSort = ArrayList<FreelancerTask>()
        listToSort.addAll(taskToBeSorted)
        if (taskSorting != null) {
            when (taskSorting) {
                TaskSortingFilter.TIME -> {
                    // Lists of zero or one task are rendered without sorting. toggleFilter(true)
                    // still runs, so an empty result shows the filter-specific message.
                    if (taskToBeSorted.size > 1) {
                        sortTasksAccordingToTime(listToSort)
                    } else {
                        renderUI(listToSort)
                    }
                    toggleFilter(true)
                }

                TaskSortingFilter.DISTANCE -> {
                    if (taskToBeSorted.size > 1) {
                        sortTasksAccordingToDistance(listToSort)
                    } else {
                        renderUI(listToSort)
                    }
                    toggleFilter(true)
                }
                else -> {
                    toggleFilter(false)
                    renderUI(taskToBeSorted)
                }
            }
        } else {
            toggleFilter(false)
            renderUI(taskToBeSorted)
        }
    }

    /**
     * Renders List for Given tasks
     *
     * @param timeSortedTasksList list of tasks
     */
    private fun renderUI(timeSortedTasksList: ArrayList<FreelancerTask>) {
        // Utils.isEmpty decides between the empty view and the list.
        if (Utils.isEmpty(timeSortedTasksList)) {
            // The pulse plays only when the empty view changes from hidden to visible, so repeated
            // empty renders do not animate again.
            if (findViewById<View>(R.id.frameNoTask).visibility != View.VISIBLE) {
                findViewById<FrameLayout>(R.id.frameNoTask).visibility = View.VISIBLE
                YoYo.with(Techniques.Pulse).duration(300).playOn(findViewById<FrameLayout>(R.id.frameNoTask))
            }
            rvAvailable.visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.frameNoTask).visibility = View.GONE
            rvAvailable.visibility = View.VISIBLE
            // The adapter is created once with this as its listener, and later renders only hand
            // it the new list.
            if (freelancerTaskAdapter != null) {
                freelancerTaskAdapter?.updateList(timeSortedTasksList)
            } else {
                freelancerTaskAdapter = FreelancerTaskAdapter(this, this, timeSortedTasksList)
                rvAvailable.adapter = freelancerTaskAdapter
            }
        }
    }

    /**
     * To sort the freelance task list according to time
     *
     * @param freelanceTaskList list tasks
     */
    private fun sortTasksAccordingToTime(freelanceTaskList: ArrayList<FreelancerTask>) {
        for (freelancerTask in freelanceTaskList) {
            // The sort key is the first pickup's time, except for delivery-only tasks, which use
            // the first delivery's time. A task with both uses the pickup time.
            val timeValue: String = if (freelancerTask.isPickUpOnly) {
                (freelancerTask.pickups[0] as NewTask).job_pickup_datetime
            } else if (freelancerTask.isDeliveryOnly) {
                (freelancerTask.deliveries[0] as NewTask).job_delivery_datetime
            } else {
                (freelancerTask.pickups[0] as NewTask).job_pickup_datetime
            }
            freelancerTask.timeForSorting = timeValue
        }
        // The parse pattern comes from Dependencies.getDateAndTimeFormat, read with Locale.ENGLISH
        // so that month and day names do not depend on the device language.
        val mSimpleDateFormat = SimpleDateFormat(Dependencies.getDateAndTimeFormat(this), Locale.ENGLISH)
        Collections.sort(freelanceTaskList, object : Comparator<FreelancerTask> {
            override fun compare(
                task1: FreelancerTask,
                task2: FreelancerTask
            ): Int {
                // The comparator parses the value returned by getTimeForSorting on each
                // comparison. A ParseException makes the two tasks compare as equal, so they keep
                // their relative order because Collections.sort is stable.
                return try {
                    val result = mSimpleDateFormat.parse(
                        task1.getTimeForSorting(this@FreeLancerTaskActivity)
                    ).compareTo(mSimpleDateFormat.parse(task2.getTimeForSorting(this@FreeLancerTaskActivity)))
                    result
                } catch (e: ParseException) {
                    e.printStackTrace()
                    0
                }
            }
        })
        renderUI(freelanceTaskList)
    }

    /**
     * To sort the freelance task list according to distance
     *
     * @param freelanceTask list tasks
     */
    private fun sortTasksAccordingToDistance(freelanceTask: ArrayList<FreelancerTask>) {
        for (freelancerTask in freelanceTask) {
            // The position used is the first pickup for pickup-only and for pickup-and-delivery
            // tasks, and the first delivery for delivery-only tasks. A task in none of these cases
            // gets null.
            val latLng: LatLng? = if (freelancerTask.isPickUpOnly) {
                (freelancerTask.pickups[0]).getLatLng()
            } else if (freelancerTask.isDeliveryOnly) {
                (freelancerTask.deliveries[0]).getLatLng()
            } else if (freelancerTask.isPickupAndDelivery) {
                (freelancerTask.pickups[0]).getLatLng()
            } else {
                null
            }
            freelancerTask.distanceOfTaskFromUser = latLng
        }

        val listToSort = ArrayList<FreelancerTask>()
        listToSort.addAll(freelanceTask)

        val sortedTaskList = ArrayList<FreelancerTask>()
        val userLocation = LocationUtils.getLastLocation(this)

        // Selection sort that repeatedly moves the closest remaining task into sortedTaskList.
        // listSize is re-read before each removal, so with 3 tasks the loop runs with listSize 3,
        // 2 and 1 and moves all three.
        var listSize = listToSort.size
        while (listSize > 1) {
            listSize = listToSort.size
            var shortestDistance = -1
            var closestTask: FreelancerTask? = null
            for (index in 0 until listSize) {
                val comparingTask = listToSort[index]
                // Distances are truncated to whole numbers before they are compared, so tasks
                // whose distances differ by less than one unit count as equal.
                val distance = userLocation.distanceTo(
                        LocationUtils.toLocation(comparingTask.distanceOfTaskFromUser)
                ).toInt()
                // With <=, the last of several equally close tasks in the current list is taken
                // first.
                if (shortestDistance == -1 || distance <= shortestDistance) {
                    shortestDistance = distance
                    closestTask = comparingTask
                }
            }
            if (closestTask != null) sortedTaskList.add(closestTask)
            if (closestTask != null) listToSort.remove(closestTask)
        }
        renderUI(sortedTaskList)
    }

    /**
     * Switches the filter icon, the empty-state image and both empty-state texts between the
     * filtered and unfiltered wording.
     */
    private fun toggleFilter(isFilterApplied: Boolean) {
        findViewById<ImageView>(R.id.imgFilterIcon)
            .setImageResource(if (isFilterApplied) R.drawable.filter_applied_white else R.drawable.ic_combined_shape)
        findViewById<ImageView>(R.id.imgSunFace)
            .setBackgroundResource(if (isFilterApplied) R.drawable.ic_sad_face else R.drawable.ic_sun)
        findViewById<TextView>(R.id.tvAllClear).text =
                Restring.getString(this, if (isFilterApplied) R.string.no_result_found else R.string.all_clear)
        findViewById<TextView>(R.id.tvNoTaskMessage).text =
                when {
                    // In English the message is built from the lowercase task word from callTaskas
                    // plus the plural suffix string. Other languages use a single fixed string.
                    isFilterApplied -> if (appManager.isEnglishLanguage(this)) Restring.getString(this, R.string.looks_like_there_are_no) + " " + appManager.callTaskas(
                            this
                    ).lowercase(
                            Locale.getDefault()
                    ) + Restring.getString(this, R.string.s_word).lowercase(
                            Locale.getDefault()
                    ) + " " + Restring.getString(this, R.string.for_the_filters_applied) else Restring.getString(this, R.string.no_task_after_filter)

                    appManager.isEnglishLanguage(this) ->Restring.getString(this, R.string.looks_like_you_have_no) + " " + appManager.callTaskas(this).lowercase(
                            Locale.getDefault()
                    ) + Restring.getString(this, R.string.s_word).lowercase(Locale.getDefault()) + " " + Restring.getString(this, R.string.for_this_day)
                    else -> Restring.getString(this, R.string.no_task_message)
                }
    }

    private fun showFiltersLayout(isShow: Boolean) {
        // Opening collapses the status, template and search sections and shows only the sorting
        // section, with its arrows turned 180 degrees.
        if (isShow) {
            findViewById<LinearLayout>(R.id.llStatusBar).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlStatusArrow).rotation = 180f
            findViewById<View>(R.id.vSorting).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlSortingArrow).rotation = 180f
            findViewById<View>(R.id.vStatus).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llTemplateParent).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlTemplateArrow).rotation = 180f
            findViewById<LinearLayout>(R.id.llSearchFilter).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llTemplateHeader).visibility = View.GONE
        }

        YoYo.with(if (isShow) Techniques.BounceInDown else Techniques.SlideOutUp)
                .duration(600).withListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Shown when the entry animation starts and hidden only when the exit
                        // animation ends, so the panel stays visible while it slides out.
                        if (isShow) findViewById<View>(R.id.vFreelancerFilter).visibility =
                            View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!isShow) findViewById<View>(R.id.vFreelancerFilter).visibility =
                            View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }).playOn(findViewById<View>(R.id.vFreelancerFilter))

    }

    private fun saveFilters() {
        if (filters == null) {
            filters = Filters()
        }

        // Distance wins if both ticks are somehow visible. If neither is ticked, the existing code
        // is kept, and after a row tap that is the default of a fresh Filters.
        if (isChecked(findViewById<ImageView>(R.id.imgTickDistance))) {
            filters?.taskSorting = TaskSortingFilter.DISTANCE.code
        } else if (isChecked(findViewById<ImageView>(R.id.imgSortingTime))) {
            filters?.taskSorting = TaskSortingFilter.TIME.code
        }
        Dependencies.saveFreelanceFilters(this@FreeLancerTaskActivity, filters)
    }

    /**
     * These method check that whether is the particular filter is Selected or not
     *
     * @param imgTickAssign ImageView
     * @return boolean value
     */
    private fun isChecked(imgTickAssign: ImageView): Boolean {
        return imgTickAssign.visibility == View.VISIBLE
    }

    private fun manageCalenderVisibility(isCalenderVisible: Boolean) {
        // false opens the calendar and true closes it. Opening rebuilds the grid before the
        // bounce-in, so the month shown matches month and year.
        if (!isCalenderVisible) {
            renderAndFetch()
            YoYo.with(Techniques.BounceInDown).duration(500)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            layoutCalender.visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.ivCalendarOverlay).visibility = View.VISIBLE
                            YoYo.with(Techniques.FadeIn).duration(550)
                                    .playOn(findViewById<ImageView>(R.id.ivCalendarOverlay))
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            AppManager.getInstance().logFirebaseEvent("open_calendar")
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    }).playOn(layoutCalender)
        } else {
            // The overlay fades out during the slide-out, and both views are set to GONE only when
            // the animation ends.
            YoYo.with(Techniques.SlideOutUp).duration(300)
                    .withListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            YoYo.with(Techniques.FadeOut).duration(350)
                                    .playOn(findViewById<ImageView>(R.id.ivCalendarOverlay))
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            layoutCalender.visibility = View.GONE
                            findViewById<ImageView>(R.id.ivCalendarOverlay).visibility = View.GONE
                            AppManager.getInstance().logFirebaseEvent("close_calendar")
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    }).playOn(layoutCalender)
        }
    }

    /**
     * To render the calendar using month and year
     */
    private fun renderAndFetch() {
        setMonthYear()
        // The pending and total counters are reset to 0 on every month render and are not filled
        // in here.
        findViewById<TextView>(R.id.tvPendingTasksValue).text = "0"
        findViewById<TextView>(R.id.tvTotalTasksValue).text = "0"
        renderMonthOnCalendar()
    }

    /**
     * This method sets the month year according to month and year properties of the calendar
     */
    private fun setMonthYear() {
        // GregorianCalendar takes a zero-based month, which matches the 0 to 11 range kept in
        // month.
        val time = GregorianCalendar(year, month, 1).time
        val monthYearFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        findViewById<TextView>(R.id.tvMonthYear).text = monthYearFormat.format(time)
    }

    /**
     * To initialize the Calendar
     */
    private fun initCalendar() {
        findViewById<TextView>(R.id.tvMonthYear).setOnClickListener(this)
        renderCurrentMonth()
    }

    /**
     * To automatically set the month and year, based on current month and year
     */
    private fun renderCurrentMonth() {
        val currentMonth = DateUtils.getInstance().currentMonth
        val currentYear = DateUtils.getInstance().currentYear
        // Skips re-rendering when the calendar already shows the current month. With the initial 0
        // and 0 the first call always renders.
        if (month == currentMonth && year == currentYear) {
            return
        }
        month = currentMonth
        year = currentYear
        renderAndFetch()
    }

    /**
     * To fetch and render calendar of the next month
     */
    private fun renderNextMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month")
        // Moving past December wraps to January of the next year. renderPreviousMonth wraps
        // January back to December of the year before.
        if (month == 11) {
            month = 0
            year += 1
        } else {
            month += 1
        }
        renderAndFetch()
    }

    /**
     * Render the calendar of the previous month
     */
    private fun renderPreviousMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month")
        if (month == 0) {
            month = 11
            year -= 1
        } else {
            month -= 1
        }
        renderAndFetch()
    }

    /**
     * This method renders the dates over the calendar displayed in the UI
     */
    private fun renderMonthOnCalendar() {
        dateInfoList = ArrayList()
        // Builds a 42-cell grid (6 weeks of 7 days) made of the month's dates plus filler cells
        // marked extra from the months around it.
        val datesInMonth = DateUtils.getInstance().getAllDatesInMonth(month, year)
        val firstDate = datesInMonth[0]
        val calendar =
                GregorianCalendar(firstDate.year, firstDate.month, firstDate.day)
        val firstDay = DateUtils.getInstance().get(calendar,
                Calendar.DAY_OF_WEEK
        )

        // For January, the previous month is December of the year before.
        val daysOfLastMonth: Int = if (month == 0) {
            DateUtils.getInstance().getDaysCount(11, year - 1)
        } else {
            DateUtils.getInstance().getDaysCount(month - 1, year)
        }

        for (dateItem in datesInMonth) {
            val dateInfo = DateInfo()
            dateInfo.setDateItem(dateItem)
            dateInfoList.add(dateInfo)
        }

        // firstDay - 1 leading cells are added. Each is inserted at index 0 counting down, so with
        // firstDay 4 and a 30-day previous month, 30, 29 and 28 are inserted in turn and the grid
        // starts 28, 29, 30, 1.
        for (i in 0 until firstDay - 1) {
            val dateItem = DateItem.create(daysOfLastMonth - i)
            val dateInfo = DateInfo()
            dateInfo.setDateItem(dateItem)
            dateInfo.setIsExtra(true)
            dateInfoList.add(0, dateInfo)
        }

        // The rest up to 42 is filled from day 1 onward. A 31-day month with 3 leading cells has
        // 34 cells, so days 1 to 8 of the next month are added.
        val daysToBeFilled = 42 - dateInfoList.size
        for (i in 1..daysToBeFilled) {
            val dateItem = DateItem.create(i)
            val dateInfo = DateInfo()
            dateInfo.setDateItem(dateItem)
            dateInfo.setIsExtra(true)
            dateInfoList.add(dateInfo)
            datesInMonth.add(DateItem.create(i))
        }
        invokeAdapter()
    }

    /**
     * To bind month data to the adapter and displaying it
     */
    private fun invokeAdapter() {
        // A new adapter is built for each rendered month rather than updating the old one.
        calendarAdapter = CalendarAdapter(this@FreeLancerTaskActivity, dateInfoList)
        findViewById<MyGridView>(R.id.gvCalendar).adapter = calendarAdapter
    }

    override fun changeJobStatus(
        isAccept: Boolean,
        task: NewTask?,
        position: Int
    ) {
        // The adapter reports a tap as accept or decline. The position is passed on, and the list
        // entry to remove is found from the task itself.
        if (isAccept) {
            apiChangeJobStatus(task, position)
        } else {
            apiDeclineJob(task, position)
        }
    }

    override fun updateCalender(dateTasks: DateTasks?) {

    }

    companion object {
        /**
         * Intent extra key for the date to open. When it is missing, today's tasks are loaded.
         */
        const val SELECTED_DATE: String = "selected_date"
    }
}
