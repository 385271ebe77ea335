/*
 * Runs one shared tracker that records, page by page, which scrollable containers were visible and
 * for how long, which visible children those containers held, and a click event when a new page
 * appears soon after a click on the page that was left. Public callbacks take the current time on
 * the calling thread and post runnables to one background HandlerThread. Static forwarders let
 * those runnables reach the private page-start, page-end and click-target steps. A page start sets
 * the start time and decides whether a click event is pending. Crawls fill exposureRecords and
 * clickRecords, keyed by weak view references. A page end closes open durations, builds the
 * pending click event, reports both maps through the listener and TrackManager, and then empties
 * them.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class FeedCrawler {
    /**
     * Created eagerly when the class loads, so the background handler thread starts as soon as the
     * class is first used.
     */
    private static final FeedCrawler instance = new FeedCrawler();
    /**
     * Views that currently carry scrollListener. The containsView check keeps each view in the
     * list at most once. At page end the listener is taken off every live entry and the list is
     * emptied.
     */
    private ArrayList<WeakReference<View>> feedViews = new ArrayList();
    private Context context;
    private FeedTrackListener listener;
    /**
     * Exposure items per container view. WeakReference keys compare by identity, so a lookup by
     * view cannot use get and goes through findExposureRecords, which scans the entries.
     */
    private HashMap<WeakReference<View>, ArrayList<ExposureItem>> exposureRecords = new HashMap();
    /**
     * For each container view, maps a buildClickKey string to the click items sharing that key.
     * Lookups follow the same weak-key rule through findClickRecords.
     */
    private HashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> clickRecords = new HashMap();
    private Handler handler;
    /**
     * Volatile, so a strategy set from any thread is seen by the queued work that calls
     * shouldSkip.
     */
    private volatile MtjConfig.FeedTrackStrategy trackStrategy = MtjConfig.FeedTrackStrategy.TRACK_ALL;
    /**
     * Views used to size a pending click event. crawlActivityViews fills it once per page, and
     * updatePageState uses it and then clears it.
     */
    private List<WeakReference<View>> trackedViews = new ArrayList();
    /**
     * True only when the current page counts as a rapid return. Only then does updatePageState
     * build a ClickEvent at page end.
     */
    private boolean hasPendingActivity;
    /**
     * Set once trackedViews has been captured for the current page, so later crawls on that page
     * keep the first snapshot.
     */
    private boolean pageReady;
    /**
     * Page name recorded at the last page end. resetActivityInfo compares the next page's name
     * against it.
     */
    private String currentPage;
    /**
     * Page of the last qualifying click. updateClickTarget sets it and resetPageState clears it.
     */
    String referPage;
    /**
     * Time of that click. It is zeroed when it no longer applies, and zero can never pass the
     * five-second window in isRapidReturn.
     */
    private long viewTime;
    private long startTime;
    private long endTime;
    /**
     * Describe the last clicked element and are copied into the ClickEvent. buildClickEvent builds
     * nothing when the name or the id is empty.
     */
    private String elementName;
    private String elementId;
    private boolean elementEnabled;
    private String elementInfo;
    /**
     * Cleared by the first crawlActivityViews call, which is the only call in this code that runs
     * reportActivityViews.
     */
    boolean firstRun = true;
    WeakReference<Activity> activityRef;
    /**
     * Monitor for the WebView size handshake in getViewSize. webHeight and webScale are read while
     * holding it, right after the wait.
     */
    Object lock = new Object();
    float webHeight = 0.0f;
    float webScale = 0.0f;
    /**
     * A single shared listener instance, so removeScrollListener takes off exactly the object that
     * addScrollListener registered.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new FeedScrollListener(this);
    /**
     * The last runnable posted by scheduleActivityCheck, kept so that a newer request can cancel
     * it.
     */
    private Runnable pendingTask = null;

    public static FeedCrawler getInstance() {
        return instance;
    }

    private FeedCrawler() {
        // Tasks posted to this handler run one at a time, in post order, on the named background
        // thread.
        if (this.handler == null) {
            HandlerThread thread = new HandlerThread("feedViewCrawlerThread");
            thread.start();
            this.handler = new Handler(thread.getLooper());
        }
    }

    /**
     * Static forwarders that let the queued runnables call the private page-start, page-end and
     * click-target steps on a given instance.
     */
    static void access$19500(FeedCrawler crawler, Activity activity, long time) {
        crawler.resetActivityInfo(activity, time);
    }

    static void access$22500(FeedCrawler crawler, Activity activity, long time) {
        crawler.updatePageState(activity, time);
    }

    static void access$23300(FeedCrawler crawler, View view, Activity activity, long time) {
        crawler.updateClickTarget(view, activity, time);
    }

    public void setTrackStrategy(MtjConfig.FeedTrackStrategy strategy) {
        this.trackStrategy = strategy;
    }

    public boolean isTrackNone() {
        return this.trackStrategy == MtjConfig.FeedTrackStrategy.TRACK_NONE;
    }

    /**
     * The timestamp is taken here on the calling thread, so it records when the event happened
     * rather than when the queued task runs. Only a weak reference to the activity is queued.
     */
    public void onActivityShown(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<Activity> activityRef = new WeakReference(activity);
        long curTime = System.currentTimeMillis();
        handler.post(new ActivityShownRunnable(this, activityRef, curTime));
    }

    public void onActivityHidden(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<Activity> activityRef = new WeakReference(activity);
        long curTime = System.currentTimeMillis();
        handler.post(new ActivityHiddenRunnable(this, activityRef, curTime));
    }

    public void onActivityPaused(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<Activity> activityRef = new WeakReference(activity);
        long curTime = System.currentTimeMillis();
        handler.post(new ActivityPausedRunnable(this, activityRef, curTime));
    }

    public void onKeyEvent(KeyEvent event) {
        if (event == null) {
            return;
        }
        // only the release of the back key is handled
        if (event.getKeyCode() != 4) {
            return;
        }
        if (event.getAction() != 1) {
            return;
        }
        // The back-key task is queued with no timestamp and no activity.
        handler.post(new BackKeyRunnable(this));
    }

    public void onViewTouched(View view, Activity activity) {
        if (view == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        WeakReference<Activity> activityRef = new WeakReference(activity);
        WeakReference<View> viewRef = new WeakReference(view);
        long curTime = System.currentTimeMillis();
        // Queues the touched view both weakly and strongly, together with the touch time.
        handler.post(new ViewTouchedRunnable(this, activityRef, viewRef, view, curTime));
    }

    public void onCustomEvent(final String eventId) {
        handler.post(new CustomEventRunnable(this, eventId));
    }

    // a new page opened within 5 s of a click on the page that was left
    private boolean isRapidReturn(String currentPageIdKey, String referPage, String currentPage, long viewTime, long shownTimeStamp, Activity activity) {
        if (!TextUtils.isEmpty(currentPageIdKey)) {
            if (!TextUtils.isEmpty(referPage)) {
                if (!TextUtils.isEmpty(currentPage)) {
                    // The new page must differ from the page where the click happened, and the
                    // page of the click must be the page that was just left.
                    if (!currentPageIdKey.equals(referPage)) {
                        if (referPage.equals(currentPage)) {
                            // Activities that implement IIgnoreAutoTrace never count as a rapid
                            // return.
                            if (activity instanceof IIgnoreAutoTrace) {
                                return false;
                            }

                            // Example: a click at viewTime 10000 and a page shown at 13000 give a
                            // delta of 3000, which qualifies. A page shown at 16000 gives 6000 and
                            // does not. A viewTime of 0 gives a delta far above 5000, and a delta
                            // of zero or less fails too.
                            long delta = shownTimeStamp - viewTime;
                            return delta > 0L && delta < 5000L;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Walks the view tree depth first from topView. It collects visible, non-skipped scrollable
     * views as feed views, and all scrollable views as scroll-listener candidates. It records the
     * area of scrollables, WebViews and ScrollViews for sortViewsByArea.
     */
    private void collectViews(Activity activity, View topView, HashMap<View, Integer> areaRecords, ArrayList<View> feedViews, ArrayList<View> views) {
        if (topView == null) {
            return;
        }
        boolean isScrollView = ViewUtil.isScrollableView(topView);
        // A scrollable view goes into feedViews only if the track strategy keeps it and it is
        // visible. The views list below takes every scrollable view, and addScrollListener filters
        // again.
        if (isScrollView && !shouldSkip(topView) && ViewUtil.isVisible(topView)) {
            feedViews.add(topView);
        }

        if (isScrollView) {
            views.add(topView);
        }

        if (isScrollView || topView instanceof WebView || topView instanceof ScrollView) {
            int area = topView.getWidth() * topView.getHeight();
            // Views not yet laid out have zero area and stay out of the map. For example, 1080 x
            // 1920 px gives 2073600 and is kept.
            if (area != 0) {
                areaRecords.put(topView, area);
            }
        }

        if (topView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) topView;

            // Recurses into every child, so nested scrollables inside a scrollable are collected
            // as well.
            for (int i = 0; i < group.getChildCount(); ++i) {
                collectViews(activity, group.getChildAt(i), areaRecords, feedViews, views);
            }

        }
    }

    /**
     * Turns the area map into weak references ordered by ViewAreaComparator. The result is a fresh
     * list that the caller may extend.
     */
    private ArrayList<WeakReference<View>> sortViewsByArea(HashMap<View, Integer> areaRecords) {
        List<Map.Entry<View, Integer>> sortList = new ArrayList(areaRecords.entrySet());
        Collections.sort(sortList, new ViewAreaComparator(this));
        ArrayList<WeakReference<View>> topViews = new ArrayList(sortList.size());

        for (Map.Entry<View, Integer> record : sortList) {
            topViews.add(new WeakReference((View) record.getKey()));
        }

        return topViews;
    }

    /**
     * Builds one ClickEvent for the click recorded before this page started. The page size comes
     * from the first still-live view in targetViews, and the visible size from ViewUtil. Both are
     * converted to dp, and the event goes to dispatchEvent.
     */
    private void buildClickEvent(Activity activity, long shownTimeStamp, long hiddenTimeStamp, List<WeakReference<View>> targetViews) {
        if (targetViews == null) {
            return;
        }
        // Falls back to the root view when no views were captured. This adds to the caller's list,
        // which updatePageState clears afterwards.
        if (targetViews.size() == 0) {
            View view = ViewUtil.getRootView(activity);
            targetViews.add(new WeakReference(view));
        }

        View v = null;
        Iterator<WeakReference<View>> iterator = targetViews.iterator();

        // The first reference whose view is still alive is used. If every reference has been
        // cleared, v stays null and getViewSize returns two zeros.
        while (iterator.hasNext()) {
            WeakReference<View> ref = iterator.next();
            if (ref != null) {
                v = (View) ref.get();
                if (v != null) {
                    break;
                }
            }
        }

        // Without a recorded element name and id there is nothing to report.
        if (TextUtils.isEmpty(this.elementName)) {
            return;
        }
        String elementId = this.elementId;
        if (TextUtils.isEmpty(elementId)) {
            return;
        }
        String currentPageIdKey = ViewUtil.getPageName(activity);
        String referPage = ViewUtil.getPageTitle(activity);
        ArrayList<Integer> pageSize = getViewSize(activity, v);
        int pageWidth = DensityUtil.pxToDp(this.context, pageSize.get(0));
        int pageHeight = DensityUtil.pxToDp(this.context, pageSize.get(1));
        ArrayList<Integer> clickSize = ViewUtil.getVisibleSize(activity, v);
        int clickWidth = DensityUtil.pxToDp(this.context, clickSize.get(0));
        int clickHeight = DensityUtil.pxToDp(this.context, clickSize.get(1));
        // The page size is raised to at least the visible size. For example, a page of 360 x 640
        // dp with a visible area of 360 x 700 dp is reported as 360 x 700.
        if (clickWidth > pageWidth) {
            pageWidth = clickWidth;
        }

        if (clickHeight > pageHeight) {
            pageHeight = clickHeight;
        }

        // No event is built when either page dimension is zero, which is what a null view or a
        // zero-sized view produces.
        if (pageWidth != 0) {
            if (pageHeight != 0) {
                // The duration is page end minus page start, both passed in by updatePageState.
                ClickEvent event = new ClickEvent(currentPageIdKey, referPage, this.elementName, hiddenTimeStamp - shownTimeStamp, shownTimeStamp, clickWidth, clickHeight, pageWidth, pageHeight, elementId, this.elementEnabled, this.elementInfo);
                this.dispatchEvent(this.context, event);
            }
        }
    }

    /**
     * The listener, when set, sees the event first. TrackManager always receives it afterwards.
     */
    private void dispatchEvent(Context context, ClickEvent event) {
        if (event == null) {
            return;
        }
        if (this.listener != null) {
            this.listener.onClickEvent(event);
        }

        TrackManager.getInstance().trackClickEvent(context, event);
    }

    /**
     * Stamps the given time as the end time of every open exposure item, meaning one whose hide
     * time still equals its end time. Once stamped, the two times differ, so later passes skip the
     * item until addExposure reopens it.
     */
    private void updateExposureDuration(HashMap<WeakReference<View>, ArrayList<ExposureItem>> exposureRecords, long time) {
        if (exposureRecords != null) {
            if (exposureRecords.size() != 0) {
                Iterator<Map.Entry<WeakReference<View>, ArrayList<ExposureItem>>> iterator = exposureRecords.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<WeakReference<View>, ArrayList<ExposureItem>> entry = iterator.next();
                    ArrayList<ExposureItem> value = entry.getValue();
                    if (value != null) {
                        if (value.size() != 0) {
                            Iterator<ExposureItem> iterator1 = value.iterator();

                            while (iterator1.hasNext()) {
                                ExposureItem exposureItem = iterator1.next();
                                long hideTime = exposureItem.getHideTime();
                                long exposureStartTime = exposureItem.getEndTime();
                                if (hideTime == exposureStartTime) {
                                    exposureItem.setEndTime(time);
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Scans for the entry whose key still refers to view, by identity. It returns a one-entry map
     * holding that existing key and its list, so callers can put back under the same key and
     * replace the entry instead of adding a second one for the same view. It returns null when no
     * entry matches.
     */
    private LinkedHashMap<WeakReference<View>, ArrayList<ExposureItem>> findExposureRecords(HashMap<WeakReference<View>, ArrayList<ExposureItem>> exposureRecords, View view) {
        Iterator<Map.Entry<WeakReference<View>, ArrayList<ExposureItem>>> iterator = exposureRecords.entrySet().iterator();

        while (true) {
            Map.Entry entry;
            WeakReference<View> v;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                entry = iterator.next();
                v = (WeakReference<View>) entry.getKey();
            } while (v == null);

            View curView = (View) v.get();
            if (curView != null && curView == view) {
                ArrayList<ExposureItem> exposureItems = (ArrayList<ExposureItem>) entry.getValue();
                LinkedHashMap<WeakReference<View>, ArrayList<ExposureItem>> cachedItem = new LinkedHashMap(1);
                cachedItem.put(v, exposureItems);
                return cachedItem;
            }
        }
    }

    /**
     * Merges a fresh exposure item into the list for view. An existing item with the same element
     * id and enabled state is updated in place if it is open or if its end time equals the new
     * item's end time. Otherwise the new item is appended.
     */
    private void addExposure(HashMap<WeakReference<View>, ArrayList<ExposureItem>> exposureRecords, View view, ExposureItem srcExposureItem) {
        String elementId = srcExposureItem.getElementId();
        long exposureStartTime = srcExposureItem.getEndTime();
        long exposureStopTime = srcExposureItem.getHideTime();
        boolean srcEnabled = srcExposureItem.isEnabled();
        // Items with an empty element id are dropped.
        if (!TextUtils.isEmpty(elementId)) {
            WeakReference<View> tempView = null;
            ArrayList<ExposureItem> recordedExposureItems = null;
            boolean newItem = true;
            LinkedHashMap<WeakReference<View>, ArrayList<ExposureItem>> cached = this.findExposureRecords(exposureRecords, view);
            Iterator<Map.Entry<WeakReference<View>, ArrayList<ExposureItem>>> iterator;
            if (cached != null) {
                if (cached.size() > 0) {
                    iterator = cached.entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry srcRecord = iterator.next();
                        tempView = (WeakReference) srcRecord.getKey();
                        recordedExposureItems = (ArrayList) srcRecord.getValue();
                    }
                }
            }

            if (recordedExposureItems != null) {
                Iterator<ExposureItem> itemIterator = recordedExposureItems.iterator();

                while (itemIterator.hasNext()) {
                    ExposureItem targetItem = itemIterator.next();
                    String targetElementId = targetItem.getElementId();
                    long targetExposureStartTime = targetItem.getEndTime();
                    long targetExposureStopTime = targetItem.getHideTime();
                    boolean targetEnabled = targetItem.isEnabled();
                    if (elementId.equals(targetElementId)) {
                        if (srcEnabled == targetEnabled) {
                            // Trace: an item created at 1000 has all its times at 1000. A crawl at
                            // 1500 first stamps its end time to 1500 while its hide time stays
                            // 1000. The new item at 1500 then matches on equal end times, so the
                            // old item's end and hide times become 1500. It reopens and is
                            // extended rather than duplicated.
                            if (targetExposureStopTime >= targetExposureStartTime || targetExposureStartTime == exposureStartTime) {
                                newItem = false;
                                targetItem.setEndTime(exposureStartTime);
                                targetItem.setHideTime(exposureStopTime);
                                break;
                            }
                        }
                    }
                }
            }

            if (newItem) {
                if (recordedExposureItems == null) {
                    recordedExposureItems = new ArrayList();
                }

                recordedExposureItems.add(srcExposureItem);
                // Reuses the existing weak key when one was found. A new WeakReference would be a
                // distinct key, because keys compare by identity.
                exposureRecords.put(tempView == null ? new WeakReference(view) : tempView, recordedExposureItems);
            }

        }
    }

    /**
     * Records one click item for a visible child of a feed container. Only children that pass the
     * track config get a record. The item is filed under the container by addClickRecordEntry.
     */
    private void addClickRecord(View containerView, View targetView, Activity activity, long timestamp) {
        if (containerView != null) {
            if (targetView != null) {
                if (ViewUtil.isTrackTarget(targetView, ConfigManager.getInstance().getTrackConfig())) {
                    String v = ViewUtil.getViewName(targetView);
                    String tag = ViewUtil.getViewTag(targetView);
                    String pageName = ViewUtil.getPageName(activity);
                    boolean enabled = ViewUtil.isViewEnabled(containerView);
                    String containerViewId = ViewUtil.getViewId(containerView, ViewUtil.getPageName(activity));
                    JSONArray pathList = ViewUtil.getViewPath(activity, targetView);
                    String containerCustomIdOrPath = ViewUtil.getCustomIdOrPath(targetView, ViewUtil.getViewPathInfo(containerView));
                    String inIntervals = "";
                    long convertedHiddenTime = timestamp - timestamp;
                    String convertedHiddenTimeStr = String.valueOf(convertedHiddenTime);
                    // A new item starts with a click count of 1, the same timestamp for its start,
                    // end and hide times, a duration of "0" and empty intervals.
                    ClickItem clickItem = new ClickItem(tag, pageName, pathList, v, containerCustomIdOrPath, containerViewId, enabled, 1, timestamp, timestamp, timestamp, convertedHiddenTimeStr, inIntervals);
                    this.addClickRecordEntry(this.clickRecords, containerView, clickItem);
                }
            }
        }
    }

    /**
     * Adds clickItem to the records of containerView, or updates a matching item already stored
     * for that container. Matching uses isSameClick plus an open-or-same-end-time test, the same
     * rule addExposure uses for exposures.
     */
    private void addClickRecordEntry(HashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> clickRecords, View containerView, ClickItem clickItem) {
        if (containerView != null) {
            long hiddenTimeStamp = clickItem.getHideTime();
            long shownTimeStamp = clickItem.getEndTime();
            HashMap<String, ArrayList<ClickItem>> value = null;
            WeakReference<View> ref = null;
            LinkedHashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> cached = this.findClickRecords(clickRecords, containerView);
            Iterator<Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>>> iterator;
            Map.Entry entry;
            if (cached != null) {
                if (cached.size() > 0) {
                    iterator = cached.entrySet().iterator();
                    if (iterator.hasNext()) {
                        entry = iterator.next();
                        ref = (WeakReference) entry.getKey();
                        value = (HashMap) entry.getValue();
                    }
                }
            }

            Object targetClickItem = null;
            Iterator viewClickRecordIterator;
            Map.Entry viewClickRecordEntry;
            Iterator clickItemsIterator;
            if (value != null) {
                viewClickRecordIterator = value.entrySet().iterator();

                // a match in a later list replaces one found in an earlier list
                while (viewClickRecordIterator.hasNext()) {
                    viewClickRecordEntry = (Map.Entry) viewClickRecordIterator.next();
                    ArrayList<ClickItem> clickItems = (ArrayList) viewClickRecordEntry.getValue();

                    if (clickItems != null && clickItems.size() != 0) {
                        clickItemsIterator = clickItems.iterator();

                        while (clickItemsIterator.hasNext()) {
                            ClickItem srcClickItem = (ClickItem) clickItemsIterator.next();
                            long srcHiddenTimeStamp = srcClickItem.getHideTime();
                            long srcShownTimeStamp = srcClickItem.getEndTime();
                            // The candidate must match on all fields, and it must either still be
                            // open (hide time at or after end time) or have the same end time as
                            // the new item.
                            if (this.isSameClick(srcClickItem, clickItem) && (srcHiddenTimeStamp >= srcShownTimeStamp || srcShownTimeStamp == clickItem.getEndTime())) {
                                targetClickItem = srcClickItem;
                                break;
                            }
                        }
                    }
                }
            }

            boolean newItem = true;
            if (targetClickItem == null) {
                newItem = true;
            } else {
                newItem = false;
                ((ClickItem) targetClickItem).setEndTime(shownTimeStamp);
                ((ClickItem) targetClickItem).setHideTime(hiddenTimeStamp);
                // Example: a stored item started at 1000 and the new end time is 4000, so its
                // duration becomes "3000".
                long interval = ((ClickItem) targetClickItem).getEndTime() - ((ClickItem) targetClickItem).getStartTime();
                ((ClickItem) targetClickItem).setDuration(String.valueOf(interval));
            }

            if (newItem) {
                // Items without a match are filed under their field key. A new per-container map
                // gets a new weak key only when no entry existed for the container.
                String s = this.buildClickKey(clickItem);
                if (value == null) {
                    value = new HashMap();
                    ArrayList clickItems = new ArrayList();
                    clickItems.add(clickItem);
                    value.put(s, clickItems);
                    clickRecords.put(ref == null ? new WeakReference(containerView) : ref, value);
                } else {
                    ArrayList clickItems = (ArrayList) value.get(s);
                    if (clickItems == null) {
                        clickItems = new ArrayList();
                        clickItems.add(clickItem);
                        value.put(s, clickItems);
                    } else {
                        clickItems.add(clickItem);
                    }
                }
            }

        }
    }

    /**
     * Two click items are the same click when their view tag, page name, view path, view name,
     * custom id or path, container id and enabled flag all match.
     */
    private boolean isSameClick(ClickItem srcClickItem, ClickItem clickItem) {
        String targetDesc = srcClickItem.getViewTag();
        String targetTag = srcClickItem.getPageName();
        JSONArray targetPath = srcClickItem.getViewPath();
        String targetCover = srcClickItem.getViewName();
        String targetAction = srcClickItem.getCustomIdOrPath();
        String targetA11yTitle = srcClickItem.getContainerViewId();
        boolean targetEnabled = srcClickItem.isEnabled();
        String tempDesc = clickItem.getViewTag();
        String tempTag = clickItem.getPageName();
        JSONArray tempPath = clickItem.getViewPath();
        String tempCover = clickItem.getViewName();
        String tempAction = clickItem.getCustomIdOrPath();
        String tempA11yTitle = clickItem.getContainerViewId();
        boolean tempEnabled = clickItem.isEnabled();
        if (this.isStringEqual(tempDesc, targetDesc)) {
            if (this.isStringEqual(tempTag, targetTag)) {
                if (this.isArrayEqual(tempPath, targetPath)) {
                    if (this.isStringEqual(tempCover, targetCover)) {
                        if (this.isStringEqual(tempAction, targetAction)) {
                            if (this.isStringEqual(tempA11yTitle, targetA11yTitle)) {
                                if (tempEnabled == targetEnabled) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    private boolean isStringEqual(String srcStr, String targetStr) {
        // The same reference counts as equal, including two nulls. Otherwise both strings must be
        // non-empty and equal, so a null or empty value matches only itself by reference.
        return srcStr == targetStr || !TextUtils.isEmpty(srcStr) && !TextUtils.isEmpty(targetStr) && srcStr.equals(targetStr);
    }

    private boolean isArrayEqual(JSONArray tempPath, JSONArray targetPath) {
        // Two null paths match, and one null path never matches. Otherwise the JSON text of the
        // two arrays is compared.
        return tempPath == null && targetPath == null ? true : (tempPath != null && targetPath != null ? this.isStringEqual(tempPath.toString(), targetPath.toString()) : false);
    }

    private String buildClickKey(ClickItem clickItem) {
        String desc = clickItem.getViewTag();
        String tag = clickItem.getPageName();
        JSONArray path = clickItem.getViewPath();
        String cover = clickItem.getViewName();
        String action = clickItem.getCustomIdOrPath();
        String a11yTitle = clickItem.getContainerViewId();
        boolean enabled = clickItem.isEnabled();
        // Joins the same seven fields that isSameClick compares, separated by "|", so items filed
        // under one key describe the same element. A null field appears as "null" in the key.
        return desc + "|" + tag + "|" + path + "|" + cover + "|" + action + "|" + a11yTitle + "|" + enabled;
    }

    /**
     * Identity scan over the weak keys, with the same contract as findExposureRecords: it returns
     * a one-entry map holding the existing key and its inner map, or null when no entry matches.
     */
    private LinkedHashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> findClickRecords(HashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>>
                                                                                                               clickRecords, View containerView) {
        Iterator<Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>>> iterator = clickRecords.entrySet().iterator();

        while (true) {
            Map.Entry entry;
            WeakReference<View> v;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                entry = iterator.next();
                v = (WeakReference) entry.getKey();
            } while (v == null);

            View curContainerView = (View) v.get();
            if (curContainerView != null && curContainerView == containerView) {
                HashMap<String, ArrayList<ClickItem>> tempItem = (HashMap) entry.getValue();
                LinkedHashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> cachedItem = new LinkedHashMap();
                cachedItem.put(v, tempItem);
                return cachedItem;
            }
        }
    }

    // only the latest request runs, 250 ms after it was made
    public void scheduleActivityCheck(WeakReference<Activity> activityRef) {
        if (activityRef == null) {
            return;
        }
        long currentTimeStamp = System.currentTimeMillis();
        Runnable activityCheck = new ActivityCheckRunnable(this, activityRef, currentTimeStamp);
        // Cancels the previous request if it has not run yet. If it has already run,
        // removeCallbacks has no effect.
        if (this.pendingTask != null) {
            this.handler.removeCallbacks(this.pendingTask);
        }

        this.pendingTask = activityCheck;
        // Each check carries the time at which it was requested, not the time at which it runs.
        this.handler.postDelayed(activityCheck, 250L);
    }

    /**
     * Ends the current page at curTimeStamp. It records the page name, builds a pending click
     * event, closes open durations, reports exposures and clicks, empties both maps and detaches
     * every scroll listener.
     */
    private void updatePageState(Activity activity, long curTimeStamp) {
        this.endTime = curTimeStamp;
        this.currentPage = ViewUtil.getPageName(activity);
        if (!TextUtils.isEmpty(this.referPage)) {
            if (!this.referPage.equals(this.currentPage)) {
                // A click made on a different page is forgotten. viewTime 0 can never pass the
                // five-second window in isRapidReturn.
                this.viewTime = 0L;
            }
        }

        if (this.hasPendingActivity) {
            // The click event runs from the page start to now. The snapshot is then cleared and
            // pageReady reset, so the next page captures its own views.
            this.buildClickEvent(activity, this.startTime, curTimeStamp, this.trackedViews);
            this.trackedViews.clear();
            this.pageReady = false;
        }

        // Durations must be closed before reporting, and reporting must happen before clearing, or
        // the reported items would lack end times or be empty.
        this.updateAllDurations(this.exposureRecords, this.clickRecords, curTimeStamp);
        this.reportExposureAndClear(this.exposureRecords);
        this.clearExposureRecords(this.exposureRecords);
        this.reportClickRecords(this.clickRecords);
        this.clearClickRecords(this.clickRecords);
        // Also empties feedViews, so the next page registers its listeners from scratch.
        this.removeScrollListeners(this.feedViews, this.scrollListener);
    }

    /**
     * Clears everything updateClickTarget recorded about the last click, so no rapid return can
     * follow from it.
     */
    final void resetPageState() {
        this.elementName = "";
        this.viewTime = 0L;
        this.referPage = "";
        this.elementId = "";
        this.elementEnabled = false;
        this.elementInfo = "";
    }

    /**
     * One crawl of the activity's view tree. It captures the view snapshot for a pending click
     * event, attaches scroll listeners to new scrollables, drops dead views and, on the first run
     * only, records click items. It then refreshes exposure times and records an exposure for each
     * visible feed view.
     */
    final void crawlActivityViews(Activity activity, long curTimeStamp) {
        HashMap<View, Integer> areaRecords = new HashMap();
        ArrayList<View> tempFeedViews = new ArrayList();
        ArrayList<View> tempViews = new ArrayList();
        View topView = ViewUtil.getRootView(activity);
        this.collectViews(activity, topView, areaRecords, tempFeedViews, tempViews);
        // The page must have been shown for more than 50 ms before the snapshot is taken. Until
        // then, later crawls try again.
        boolean isStayLongEnough = this.isStayLongEnough(this.startTime, curTimeStamp);
        if (this.hasPendingActivity) {
            if (!this.pageReady) {
                if (isStayLongEnough) {
                    List<WeakReference<View>> views = this.sortViewsByArea(areaRecords);
                    // The root view goes last, so buildClickEvent falls back to it only when no
                    // sorted view is still alive.
                    views.add(new WeakReference(topView));
                    this.trackedViews = views;
                    this.pageReady = true;
                }
            }
        }

        Iterator<View> iterator = tempViews.iterator();

        View view;
        while (iterator.hasNext()) {
            view = iterator.next();
            this.addScrollListener(view, this.scrollListener, this.feedViews);
        }

        // Runs after the listeners are added, so only views whose observers have died leave the
        // list.
        this.pruneDeadViews(this.feedViews);
        if (this.firstRun) {
            this.reportActivityViews(this.activityRef, curTimeStamp);
            this.firstRun = false;
        }

        // Open exposures are stamped with the current time before new ones are recorded. For views
        // still visible, addExposure then reopens the same item, while items for views that
        // disappeared stay closed.
        this.updateExposureDuration(this.exposureRecords, curTimeStamp);
        iterator = tempFeedViews.iterator();

        while (iterator.hasNext()) {
            view = (View) iterator.next();
            this.recordExposure(view, activity, curTimeStamp);
        }

    }

    /**
     * Closes all open click items at curTimeStamp. It then records a click item for each visible
     * direct child of each live, visible, non-skipped feed view in feedViews.
     */
    final void trackClickedViews(Activity activity, long curTimeStamp) {
        // Closing first means that children still visible match their stamped items by equal end
        // time and reopen them instead of adding duplicates.
        this.finishClickRecords(this.clickRecords, curTimeStamp);
        Iterator<WeakReference<View>> iterator = this.feedViews.iterator();

        while (true) {
            View feedView;
            do {
                do {
                    do {
                        WeakReference<View> weakFeedView;
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }

                            weakFeedView = iterator.next();
                        } while (weakFeedView == null);

                        feedView = (View) weakFeedView.get();
                    } while (feedView == null);
                } while (!ViewUtil.isVisible(feedView));
            } while (this.shouldSkip(feedView));

            // Only direct children are recorded; deeper descendants are not visited.
            if (feedView instanceof ViewGroup) {
                ViewGroup feedGroup = (ViewGroup) feedView;

                for (int i = 0; i < feedGroup.getChildCount(); ++i) {
                    View targetView = feedGroup.getChildAt(i);
                    if (targetView != null && ViewUtil.isVisible(targetView)) {
                        this.addClickRecord(feedView, targetView, activity, curTimeStamp);
                    }
                }
            }
        }
    }

    private boolean shouldSkip(View feedView) {
        // TRACK_ALL never skips, and TRACK_SINGLE skips every view that isSingleTrackView rejects.
        // Any other strategy, such as TRACK_NONE, skips every view.
        return this.trackStrategy != MtjConfig.FeedTrackStrategy.TRACK_ALL && (this.trackStrategy != MtjConfig.FeedTrackStrategy.TRACK_SINGLE || !ViewUtil.isSingleTrackView(feedView));
    }

    /**
     * Identity search through weak references. A cleared reference yields null and never equals a
     * non-null target.
     */
    private boolean containsView(ArrayList<WeakReference<View>> feedViews, View target) {
        if (feedViews == null) {
            return false;
        }
        boolean res = false;
        int size = feedViews.size();

        for (int i = 0; i < size; ++i) {
            WeakReference<View> ref = (WeakReference) feedViews.get(i);
            View curFeedView = (View) ref.get();
            if (target == curFeedView) {
                res = true;
                break;
            }
        }

        return res;
    }

    /**
     * Registers listener on feedView at most once and records the view in feedViews, but only when
     * registration happens. Views already present, skipped by strategy, or with a dead observer
     * are left alone.
     */
    private void addScrollListener(View feedView, ViewTreeObserver.OnScrollChangedListener listener, ArrayList<WeakReference<View>> feedViews) {
        if (feedView == null) {
            return;
        }

        if (this.containsView(feedViews, feedView)) {
            return;
        }

        if (this.shouldSkip(feedView)) {
            return;
        }

        ViewTreeObserver startObserver = feedView.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive must not be used, so such views are not
        // tracked.
        if (startObserver != null && startObserver.isAlive()) {
            startObserver.addOnScrollChangedListener(listener);
            feedViews.add(new WeakReference(feedView));
        }
    }

    /**
     * Removes entries that are null, whose view has been collected, or whose observer is no longer
     * alive.
     */
    private void pruneDeadViews(ArrayList<WeakReference<View>> feedViews) {
        if (feedViews != null) {
            if (feedViews.size() != 0) {
                ArrayList<WeakReference<View>> deadViews = new ArrayList();
                Iterator<WeakReference<View>> iterator = feedViews.iterator();

                while (iterator.hasNext()) {
                    WeakReference<View> feedViewRef = iterator.next();
                    if (feedViewRef == null) {
                        deadViews.add(feedViewRef);
                    } else {
                        View feedView = (View) feedViewRef.get();
                        if (feedView == null) {
                            deadViews.add(feedViewRef);
                        } else {
                            ViewTreeObserver observer = feedView.getViewTreeObserver();
                            if (observer == null || !observer.isAlive()) {
                                deadViews.add(feedViewRef);
                            }
                        }
                    }
                }

                // Removal happens after the loop, because removing while iterating would throw
                // ConcurrentModificationException.
                feedViews.removeAll(deadViews);
            }
        }
    }

    /**
     * Detaches listener from every view still alive and then empties the list. Cleared references
     * are simply dropped.
     */
    private void removeScrollListeners(ArrayList<WeakReference<View>> feedViews, ViewTreeObserver.OnScrollChangedListener listener) {
        int size = feedViews.size();

        for (int i = 0; i < size; ++i) {
            WeakReference<View> rfv = (WeakReference) feedViews.get(i);
            if (rfv != null) {
                View targetView = (View) rfv.get();
                removeScrollListener(targetView, listener);
            }
        }

        feedViews.clear();
    }

    private void removeScrollListener(View targetView, ViewTreeObserver.OnScrollChangedListener listener) {
        if (targetView == null) {
            return;
        }
        ViewTreeObserver stopObserver = targetView.getViewTreeObserver();
        if (stopObserver != null && stopObserver.isAlive()) {
            stopObserver.removeOnScrollChangedListener(listener);
        }

    }

    /**
     * Records the clicked item of a touch for a possible click event on the next page. When no
     * item view is found, or the strategy skips it, earlier click data is cleared unless a pending
     * event still needs it.
     */
    private void updateClickTarget(View targetView, Activity activity, long time) {
        View clickItemView = ViewUtil.getClickItemView(targetView);
        if (clickItemView == null) {
            if (!this.hasPendingActivity) {
                this.resetPageState();
            }

        } else if (this.shouldSkip(clickItemView)) {
            if (!this.hasPendingActivity) {
                this.resetPageState();
            }

        } else {
            // These values feed isRapidReturn at the next page start and buildClickEvent at that
            // page's end.
            this.viewTime = time;
            this.referPage = ViewUtil.getPageName(activity);
            this.elementName = ViewUtil.getViewName(targetView);
            this.elementId = ViewUtil.getViewId(clickItemView, this.referPage);
            this.elementEnabled = ViewUtil.isViewEnabled(clickItemView);
            this.elementInfo = this.buildPageInfo(activity, targetView, clickItemView);
        }
    }

    /**
     * Builds the element description from the same fields a ClickItem holds, taken from the
     * touched view and its item container.
     */
    public String buildPageInfo(Activity activity, View targetView, View clickItemView) {
        String v = ViewUtil.getViewName(targetView);
        String tag = ViewUtil.getViewTag(targetView);
        String pageName = ViewUtil.getPageName(activity);
        boolean enabled = ViewUtil.isViewEnabled(clickItemView);
        String containerViewId = ViewUtil.getViewId(clickItemView, ViewUtil.getPageName(activity));
        JSONArray pathList = ViewUtil.getViewPath(activity, targetView);
        String containerCustomIdOrPath = ViewUtil.getCustomIdOrPath(targetView, ViewUtil.getViewPathInfo(clickItemView));
        return ClickItem.buildElementInfo(tag, pageName, pathList, v, containerCustomIdOrPath, containerViewId, enabled);
    }

    /**
     * Stamps time on every open click item and recomputes its duration. Example: an item opened at
     * 1000, with end and hide times 1000, becomes end 3500 and duration "2500" at time 3500.
     */
    private void finishClickRecords(HashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> clickRecords, long time) {
        if (clickRecords != null) {
            if (clickRecords.size() != 0) {
                Iterator<Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>>> clickRecordsIterator = clickRecords.entrySet().iterator();

                while (clickRecordsIterator.hasNext()) {
                    Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> clickRecordsEntry = clickRecordsIterator.next();
                    HashMap<String, ArrayList<ClickItem>> clickRecordsValue = clickRecordsEntry.getValue();
                    if (clickRecordsValue == null) {
                        continue;
                    }

                    Iterator<Map.Entry<String, ArrayList<ClickItem>>> clickRecordsValueIterator = clickRecordsValue.entrySet().iterator();

                    while (clickRecordsValueIterator.hasNext()) {
                        Map.Entry<String, ArrayList<ClickItem>> clickItemEntry = clickRecordsValueIterator.next();
                        ArrayList<ClickItem> clickItems = clickItemEntry.getValue();
                        if (clickItems != null) {
                            if (clickItems.size() != 0) {
                                Iterator<ClickItem> clickItemIterator = clickItems.iterator();

                                while (clickItemIterator.hasNext()) {
                                    ClickItem clickItem = clickItemIterator.next();
                                    if (clickItem.getHideTime() == clickItem.getEndTime()) {
                                        clickItem.setEndTime(time);
                                        long duration = clickItem.getEndTime() - clickItem.getStartTime();
                                        clickItem.setDuration(String.valueOf(duration));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties each exposure list and then the map. Reported data is unaffected, because reporting
     * copies the items into a new list first.
     */
    private void clearExposureRecords(HashMap<WeakReference<View>, ArrayList<ExposureItem>> exposureRecords) {
        Iterator<Map.Entry<WeakReference<View>, ArrayList<ExposureItem>>> iterator = exposureRecords.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            ArrayList<ExposureItem> value = (ArrayList) entry.getValue();
            if (value != null) {
                value.clear();
            }
        }

        exposureRecords.clear();
    }

    /**
     * Empties every item list and inner map, then the outer map. Reported items survive because
     * mergeClicks returns item objects collected into a separate list.
     */
    private void clearClickRecords(HashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> clickRecords) {
        Iterator<Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>>> clickRecordsIterator = clickRecords.entrySet().iterator();

        while (true) {
            Map.Entry clickRecordsEntry;
            HashMap clickRecordsValue;
            do {
                do {
                    do {
                        if (!clickRecordsIterator.hasNext()) {
                            clickRecords.clear();
                            return;
                        }

                        clickRecordsEntry = (Map.Entry) clickRecordsIterator.next();
                    } while (clickRecordsEntry == null);

                    clickRecordsValue = (HashMap) clickRecordsEntry.getValue();
                } while (clickRecordsValue == null);
            } while (clickRecordsValue == null);

            Iterator<Map.Entry<String, ArrayList<ClickItem>>> clickRecordsValueIterator = clickRecordsValue.entrySet().iterator();

            while (clickRecordsValueIterator.hasNext()) {
                Map.Entry<String, ArrayList<ClickItem>> clickItemEntry = clickRecordsValueIterator.next();
                ArrayList<ClickItem> clickItems = (ArrayList) clickItemEntry.getValue();
                clickItems.clear();
            }

            clickRecordsValue.clear();
        }
    }

    /**
     * Same closing pass as updateExposureDuration and finishClickRecords, done together at page
     * end so both kinds of records share one end time.
     */
    private void updateAllDurations(HashMap<WeakReference<View>, ArrayList<ExposureItem>> exposureRecords, HashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> clickRecords, long timestamp) {
        Iterator<Map.Entry<WeakReference<View>, ArrayList<ExposureItem>>> exposureRecordsIterator = exposureRecords.entrySet().iterator();

        while (exposureRecordsIterator.hasNext()) {
            Map.Entry<WeakReference<View>, ArrayList<ExposureItem>> eiEntry = exposureRecordsIterator.next();
            ArrayList<ExposureItem> exposureItems = eiEntry.getValue();
            if (exposureItems != null && exposureItems.size() != 0) {
                Iterator<ExposureItem> exposureItemIterator = exposureItems.iterator();

                while (exposureItemIterator.hasNext()) {
                    ExposureItem exposureItem = exposureItemIterator.next();
                    long endTime = exposureItem.getHideTime();
                    long startTime = exposureItem.getEndTime();
                    if (endTime == startTime) {
                        exposureItem.setEndTime(timestamp);
                    }
                }
            }
        }

        Iterator<Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>>> clickRecordsIterator = clickRecords.entrySet().iterator();

        while (clickRecordsIterator.hasNext()) {
            Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> clickRecordsEntry = clickRecordsIterator.next();
            HashMap<String, ArrayList<ClickItem>> clickRecordsValue = clickRecordsEntry.getValue();
            if (clickRecordsValue != null && clickRecordsValue.size() != 0) {
                Iterator<Map.Entry<String, ArrayList<ClickItem>>> clickRecordsValueIterator = clickRecordsValue.entrySet().iterator();

                while (clickRecordsValueIterator.hasNext()) {
                    Map.Entry<String, ArrayList<ClickItem>> clickItemEntry = clickRecordsValueIterator.next();
                    ArrayList<ClickItem> clickItems = clickItemEntry.getValue();
                    if (clickItems != null) {
                        if (clickItems.size() != 0) {
                            Iterator<ClickItem> clickItemIterator = clickItems.iterator();

                            while (clickItemIterator.hasNext()) {
                                ClickItem clickItem = clickItemIterator.next();
                                if (clickItem.getHideTime() == clickItem.getEndTime()) {
                                    clickItem.setEndTime(timestamp);
                                    long stayDuration = clickItem.getEndTime() - clickItem.getStartTime();
                                    clickItem.setDuration(String.valueOf(stayDuration));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void requestWebHeight(Activity activity, WebView view) {
        // Touches the WebView through the UI thread, as Android requires for WebView access.
        activity.runOnUiThread(new WebViewHeightRunnable(this, view));
    }

    /**
     * Returns [width, height] in px for the full content of view. It uses content measures for
     * WebView, ScrollView, ListView, GridView and RecyclerView, falls back to the view's own size
     * for any measure that is zero, and clamps negative values to 0. A null view or activity gives
     * [0, 0].
     */
    public ArrayList<Integer> getViewSize(Activity activity, View view) {
        int width = 0;
        int height = 0;
        int webviewHeight = 0;
        int webviewWidth = 0;
        ArrayList<Integer> sizes = new ArrayList();
        if (view != null) {
            if (activity != null) {
                width = view.getWidth();
                height = view.getHeight();
                if (view instanceof WebView) {
                    WebView webView = (WebView) view;
                    synchronized (this.lock) {
                        this.requestWebHeight(activity, webView);

                        // waits at most 5 s for the web content size
                        try {
                            // Waits at most five seconds for a notify on lock. After a timeout or
                            // an interrupt, whatever values webHeight and webScale hold at that
                            // moment are used.
                            this.lock.wait(5000L);
                        } catch (Exception ignored) {
                        }

                        // Example: webHeight 1200 and webScale 2.0 give a height of 2400. Width
                        // comes from the fallback below.
                        webviewHeight = (int) (this.webHeight * this.webScale);
                    }
                } else if (view instanceof ScrollView) {
                    ScrollView scrollView = (ScrollView) view;
                    if (scrollView.getChildCount() > 0) {
                        // Uses the size of the first child, which is the scrolled content.
                        webviewWidth = scrollView.getChildAt(0).getWidth();
                        webviewHeight = scrollView.getChildAt(0).getHeight();
                    }
                } else if (view instanceof ListView) {
                    ListView listView = (ListView) view;
                    webviewHeight = ViewUtil.getListViewHeight(listView);
                } else if (view instanceof GridView) {
                    GridView gridView = (GridView) view;
                    webviewHeight = ViewUtil.getGridViewHeight(gridView);
                } else if (ViewUtil.isRecyclerView(view)) {
                    try {
                        RecyclerView recyclerView = (RecyclerView) view;
                        // Scroll ranges cover the whole content. Any exception leaves both values
                        // at 0, so the view's own size is used instead.
                        webviewWidth = recyclerView.computeHorizontalScrollRange();
                        webviewHeight = recyclerView.computeVerticalScrollRange();
                    } catch (Exception ignored) {
                    }
                }

                if (webviewWidth == 0) {
                    webviewWidth = width;
                }

                if (webviewHeight == 0) {
                    webviewHeight = height;
                }

                if (webviewHeight <= 0) {
                    webviewHeight = 0;
                }

                if (webviewWidth <= 0) {
                    webviewWidth = 0;
                }

                sizes.add(webviewWidth);
                sizes.add(webviewHeight);
                return sizes;
            }
        }

        sizes.add(0);
        sizes.add(0);
        return sizes;
    }

    private boolean isStayLongEnough(long startTime, long endTime) {
        long interval = endTime - startTime;
        // Example: a start at 1000 and a check at 1040 give 40, which is too short. A check at
        // 1060 gives 60, which is enough.
        return interval > 0L && interval > 50L;
    }

    private void reportActivityViews(WeakReference<Activity> activityRef, long timestamp) {
        // Records click items only while the activity held in activityRef is still alive.
        if (activityRef != null) {
            Activity activity = (Activity) activityRef.get();
            if (activity != null) {
                this.trackClickedViews(activity, timestamp);
            }
        }
    }

    /**
     * Records an exposure for a visible view, with all three times set to timestamp so the item
     * starts open.
     */
    private void recordExposure(View view, Activity activity, long timestamp) {
        if (view == null) {
            return;
        }
        if (!ViewUtil.isVisible(view)) {
            return;
        }
        String pageName = ViewUtil.getPageName(activity);
        String elementId = ViewUtil.getViewId(view, pageName);
        boolean enabled = ViewUtil.isViewEnabled(view);
        ExposureItem record = new ExposureItem(elementId, timestamp, timestamp, timestamp, enabled);
        addExposure(this.exposureRecords, view, record);
    }

    /**
     * Starts a new page at curTimeStamp. hasPendingActivity is cleared, then set only for a rapid
     * return: a page other than the previous one shown soon after a click on that one.
     */
    private void resetActivityInfo(Activity activity, long curTimeStamp) {
        // The application context outlives the activity and is used later for dp conversion and
        // reporting.
        this.context = activity.getApplicationContext();
        this.activityRef = new WeakReference(activity);
        this.startTime = curTimeStamp;
        String newPage = ViewUtil.getPageName(activity);
        this.hasPendingActivity = false;
        // Compares the new page with the one recorded when the previous page ended. Returning to
        // the same page never sets a pending event.
        if (!ViewUtil.isSamePage(newPage, this.currentPage)) {
            if (this.isRapidReturn(newPage, this.referPage, this.currentPage, this.viewTime, this.startTime, activity)) {
                this.hasPendingActivity = true;
            }
        }

    }

    /**
     * Gathers every exposure item from all views, sorts them with ExposureComparator and hands
     * them to the listener and then to TrackManager. An empty map still produces a report with an
     * empty list.
     */
    private void reportExposureRecords(HashMap<WeakReference<View>, ArrayList<ExposureItem>> exposureRecords) {
        ArrayList<ExposureItem> items = new ArrayList();
        Iterator<Map.Entry<WeakReference<View>, ArrayList<ExposureItem>>> iterator = this.exposureRecords.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<WeakReference<View>, ArrayList<ExposureItem>> entry = iterator.next();
            ArrayList<ExposureItem> value = entry.getValue();
            if (value != null) {
                if (value.size() != 0) {
                    items.addAll(value);
                }
            }
        }

        Collections.sort(items, new ExposureComparator(this));
        if (this.listener != null) {
            this.listener.onExposure(items);
        }

        TrackManager.getInstance().trackExposures(this.context, items);
    }

    /**
     * Collapses each key group of one container into a single merged item. Groups whose items all
     * fall below the minimum duration yield nothing.
     */
    private ArrayList<ClickItem> mergeClickRecords(HashMap<String, ArrayList<ClickItem>> clickItemRecords) {
        ArrayList<ClickItem> items = new ArrayList();
        Iterator<Map.Entry<String, ArrayList<ClickItem>>> iterator = clickItemRecords.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<ClickItem>> entry = iterator.next();
            ClickItem item = this.mergeClicks(entry.getValue());
            if (item != null) {
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Merges the groups of every container into one list, sorts it with ClickReportComparator and
     * sends it to the listener and TrackManager.
     */
    private void reportClickList(HashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> clickRecords) {
        ArrayList<ClickItem> items = new ArrayList();
        Iterator<Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>>> iterator = clickRecords.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> entry = iterator.next();
            items.addAll(this.mergeClickRecords(entry.getValue()));
        }

        Collections.sort(items, new ClickReportComparator(this));
        if (this.listener != null) {
            this.listener.onClick(items);
        }

        TrackManager.getInstance().trackClicks(this.context, items);
    }

    private void reportClickRecords(HashMap<WeakReference<View>, HashMap<String, ArrayList<ClickItem>>> clickRecords) {
        // Only reports. updatePageState clears the records separately afterwards.
        this.reportClickList(clickRecords);
    }

    private void reportExposureAndClear(HashMap<WeakReference<View>, ArrayList<ExposureItem>> exposureRecords) {
        this.reportExposureRecords(exposureRecords);
    }

    /**
     * Merges one key group into its first kept item after sorting the group. Items shorter than
     * the configured minimum are left out. The durations of the kept items are joined with "|",
     * their start offsets from the first kept item are joined with "|", and their click counts are
     * summed.
     */
    private ClickItem mergeClicks(ArrayList<ClickItem> clickItems) {
        if (clickItems != null) {
            if (clickItems.size() != 0) {
                ClickItem resultItem = null;
                Collections.sort(clickItems, new ClickMergeComparator(this));
                StringBuilder intervalStrBuilder = new StringBuilder();
                StringBuilder timeStrBuilder = new StringBuilder();
                int totalClickCount = 0;
                long firstShownTimeStamp = 0L;
                Iterator<ClickItem> clickItemIterator = clickItems.iterator();

                ClickItem clickItem;
                while (true) {
                    while (clickItemIterator.hasNext()) {
                        clickItem = clickItemIterator.next();
                        long shownTimeStamp = clickItem.getStartTime();
                        String inIntervalTime = clickItem.getDuration();
                        boolean inIntervalFlag = true;

                        // items shorter than the configured minimum are left out
                        try {
                            // A duration that does not parse as a number keeps the item, because
                            // the exception leaves the flag true.
                            long interval = Long.valueOf(inIntervalTime);
                            if (interval < ConfigManager.getInstance().getMinDuration()) {
                                inIntervalFlag = false;
                            }
                        } catch (Exception ignored) {
                        }

                        if (inIntervalFlag) {
                            if (firstShownTimeStamp == 0L) {
                                firstShownTimeStamp = shownTimeStamp;
                                resultItem = clickItem;
                            }

                            // Offsets are measured from the first kept item and clamped at zero if
                            // sorting leaves an earlier start behind.
                            long clickDuration = shownTimeStamp - firstShownTimeStamp;
                            if (clickDuration < 0L) {
                                clickDuration = 0L;
                            }

                            if (TextUtils.isEmpty(timeStrBuilder.toString())) {
                                timeStrBuilder.append(inIntervalTime);
                            } else {
                                timeStrBuilder.append("|" + inIntervalTime);
                            }

                            if (TextUtils.isEmpty(intervalStrBuilder.toString())) {
                                intervalStrBuilder.append("" + clickDuration);
                            } else {
                                intervalStrBuilder.append("|" + clickDuration);
                            }

                            totalClickCount += clickItem.getClickCount();
                        }
                    }

                    // Example: kept items starting at 1000, 1500 and 3000 with durations "400",
                    // "200" and "900" give durations "400|200|900", intervals "0|500|2000" and a
                    // click count of 3.
                    if (resultItem != null) {
                        resultItem.setDuration(timeStrBuilder.toString());
                        resultItem.setIntervals(intervalStrBuilder.toString());
                        resultItem.setClickCount(totalClickCount);
                    }
                    break;
                }

                return resultItem;
            }
        }

        return null;
    }

    /**
     * Receives the same click event, exposure list and click list that are passed to TrackManager,
     * just before TrackManager gets them.
     */
    public interface FeedTrackListener {
        void onClickEvent(ClickEvent clickEvent);

        void onExposure(ArrayList<ExposureItem> list);

        void onClick(ArrayList<ClickItem> list);
    }
}
