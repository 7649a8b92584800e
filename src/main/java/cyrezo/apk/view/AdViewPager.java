/*
 * Runs an auto-advancing banner. start() sets an adapter over the caller's views, inflates one dot
 * per page and posts the next Runnable on a main-looper Handler. Each run moves one page forward,
 * wrapping at the end, and posts itself again, so a single pending callback drives the rotation.
 * Any page selection, automatic or swiped, repaints the dots through showDot. Detaching cancels
 * the callback, and attaching again restarts it once start has set the views.
 */
package cyrezo.apk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager: shows the given views in turn, moves on by itself every interval ms and marks the
 * current page with a dot in the dot container.
 */
public class AdViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> dots = new ArrayList<>();
    private List<View> views;
    private int interval;
    private int focusedRes;
    private int normalRes;

    /**
     * With three views on page 2, (2 + 1) % 3 moves to page 0. With one view or none it neither
     * moves nor reposts, so the rotation stops for good.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (views != null && views.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % views.size(), true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public AdViewPager(@NonNull Context context) {
        super(context);
    }

    public AdViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One dot layout (dotLayout, whose view dotId shows the dot) is inflated into dotContainer for
     * each page.
     */
    public void start(Activity activity, List<View> views, int interval, ViewGroup dotContainer,
                      int dotLayout, int dotId, int focusedRes, int normalRes) {
        // Clears a rotation left by an earlier start; two pending callbacks would advance twice
        // per interval.
        handler.removeCallbacks(next);
        this.views = views;
        this.interval = interval;
        this.focusedRes = focusedRes;
        this.normalRes = normalRes;
        dots.clear();
        dotContainer.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // attachToRoot is false, so item is the dot layout's own root, which is then searched
            // for dotId.
            View item = activity.getLayoutInflater().inflate(dotLayout, dotContainer, false);
            dotContainer.addView(item);
            dots.add(item.findViewById(dotId));
        }
        // Also drops the listener an earlier start added, so the dots are not repainted twice per
        // selection.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return AdViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The caller's views are added as they are, so each must have no other parent;
                // destroyItem detaches them again.
                View view = AdViewPager.this.views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showDot(0);
        handler.postDelayed(next, interval);
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setBackgroundResource(i == position ? focusedRes : normalRes);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // views is null until start runs, so attaching before start schedules nothing; removing
        // first keeps a single pending callback.
        if (views != null) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the rotation so nothing keeps advancing a pager that is off screen.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
