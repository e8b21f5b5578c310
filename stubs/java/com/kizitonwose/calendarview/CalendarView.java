// Stand-in for the kizitonwose CalendarView v1 library (not served by any registry): only the members this app calls.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.kizitonwose.calendarview.utils.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A horizontal, paged RecyclerView of months. Each page is a header inflated from
 * cv_monthHeaderResource (bound by monthHeaderBinder) above a 7-column grid of day views inflated
 * from cv_dayViewResource (bound by dayBinder). The grid starts on
 * firstDayOfWeek and ends with its last row, so it also holds days of the neighbouring months,
 * marked PREVIOUS_MONTH / NEXT_MONTH.
 */
public class CalendarView extends RecyclerView {
    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final int MAX_ROWS = 6;

    private int dayViewResource;
    private int monthHeaderResource;
    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private Size daySize = new Size(0, 0);

    private YearMonth startMonth;
    private int monthCount;
    private DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
    private YearMonth lastReportedMonth;

    public CalendarView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CalendarView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Only these two attributes are read; the library also reads others such as
            // cv_orientation, cv_scrollMode, cv_inDateStyle and cv_outDateStyle, which are ignored
            // here. The months therefore always scroll horizontally, one page at a time, and each
            // grid always fills its first and last rows with days of the neighbouring months.
            dayViewResource = attrs.getAttributeResourceValue(APP_NAMESPACE, "cv_dayViewResource", 0);
            monthHeaderResource = attrs.getAttributeResourceValue(APP_NAMESPACE, "cv_monthHeaderResource", 0);
        }
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) reportVisibleMonth();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Also called with (0, 0) after a layout, e.g. after scrollToMonth.
                if (getScrollState() == SCROLL_STATE_IDLE) reportVisibleMonth();
            }
        });
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        notifyCalendarChanged();
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() {
        return monthHeaderBinder;
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        notifyCalendarChanged();
    }

    public Function1<CalendarMonth, Unit> getMonthScrollListener() {
        return monthScrollListener;
    }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    public Size getDaySize() {
        return daySize;
    }

    public void setDaySize(Size daySize) {
        this.daySize = daySize;
        notifyCalendarChanged();
    }

    /** Shows the months from startMonth to endMonth (both included), weeks starting on firstDayOfWeek. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.monthCount = (int) Math.max(0, ChronoUnit.MONTHS.between(startMonth, endMonth) + 1);
        this.firstDayOfWeek = firstDayOfWeek;
        this.lastReportedMonth = null;
        setAdapter(new MonthAdapter());
    }

    public void scrollToMonth(YearMonth month) {
        int index = indexOf(month);
        if (index >= 0) scrollToPosition(index);
    }

    public void smoothScrollToMonth(YearMonth month) {
        int index = indexOf(month);
        if (index >= 0) smoothScrollToPosition(index);
    }

    public CalendarMonth findFirstVisibleMonth() {
        int position = visiblePosition();
        return position == NO_POSITION ? null : new CalendarMonth(startMonth.plusMonths(position));
    }

    /** Rebinds every month. */
    public void notifyCalendarChanged() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** Rebinds the months whose grid can show this date (its own month and the ones beside it). */
    public void notifyDateChanged(LocalDate date) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null) return;
        YearMonth month = YearMonth.from(date);
        for (int delta = -1; delta <= 1; delta++) {
            int index = indexOf(month.plusMonths(delta));
            if (index >= 0) adapter.notifyItemChanged(index);
        }
    }

    private int indexOf(YearMonth month) {
        if (startMonth == null) return -1;
        long index = ChronoUnit.MONTHS.between(startMonth, month);
        return index >= 0 && index < monthCount ? (int) index : -1;
    }

    private int visiblePosition() {
        if (startMonth == null || !(getLayoutManager() instanceof LinearLayoutManager)) return NO_POSITION;
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        return position != NO_POSITION ? position : layoutManager.findFirstVisibleItemPosition();
    }

    private void reportVisibleMonth() {
        int position = visiblePosition();
        if (position == NO_POSITION) return;
        YearMonth month = startMonth.plusMonths(position);
        if (month.equals(lastReportedMonth)) return;
        lastReportedMonth = month;
        if (monthScrollListener != null) monthScrollListener.invoke(new CalendarMonth(month));
    }

    private class MonthAdapter extends Adapter<MonthHolder> {
        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            holder.bind(startMonth.plusMonths(position));
        }

        @Override
        public int getItemCount() {
            return monthCount;
        }
    }

    private class MonthHolder extends ViewHolder {
        private final LinearLayout root;
        private final LinearLayout[] rows = new LinearLayout[MAX_ROWS];
        private final DayCell[] cells = new DayCell[MAX_ROWS * 7];
        private View headerView;
        private int headerResource;
        private ViewContainer headerContainer;
        private MonthHeaderFooterBinder<?> headerBinderUsed;

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int r = 0; r < MAX_ROWS; r++) {
                rows[r] = new LinearLayout(context);
                rows[r].setOrientation(LinearLayout.HORIZONTAL);
                rows[r].setGravity(Gravity.CENTER_HORIZONTAL);
                root.addView(rows[r], new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                for (int c = 0; c < 7; c++) {
                    DayCell cell = new DayCell(context);
                    cells[r * 7 + c] = cell;
                    rows[r].addView(cell);
                }
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void bind(YearMonth yearMonth) {
            if (headerView != null && headerResource != monthHeaderResource) {
                root.removeView(headerView);
                headerView = null;
            }
            if (headerView == null && monthHeaderResource != 0) {
                headerResource = monthHeaderResource;
                headerView = LayoutInflater.from(root.getContext()).inflate(monthHeaderResource, root, false);
                root.addView(headerView, 0);
                headerBinderUsed = null;
            }
            if (headerView != null && monthHeaderBinder != null) {
                if (headerBinderUsed != monthHeaderBinder) {
                    headerContainer = monthHeaderBinder.create(headerView);
                    headerBinderUsed = monthHeaderBinder;
                }
                ((MonthHeaderFooterBinder) monthHeaderBinder).bind(headerContainer, new CalendarMonth(yearMonth));
            }

            LocalDate first = yearMonth.atDay(1);
            int offset = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
            int rowCount = (offset + yearMonth.lengthOfMonth() + 6) / 7;
            LocalDate gridStart = first.minusDays(offset);
            for (int r = 0; r < MAX_ROWS; r++) {
                rows[r].setVisibility(r < rowCount ? View.VISIBLE : View.GONE);
            }
            for (int i = 0; i < rowCount * 7; i++) {
                LocalDate date = gridStart.plusDays(i);
                int cmp = YearMonth.from(date).compareTo(yearMonth);
                DayOwner owner = cmp < 0 ? DayOwner.PREVIOUS_MONTH : cmp > 0 ? DayOwner.NEXT_MONTH : DayOwner.THIS_MONTH;
                cells[i].bind(new CalendarDay(date, owner));
            }
        }
    }

    /** One grid cell: holds the inflated day view, sized by daySize (0 = a seventh of the width, square). */
    private class DayCell extends FrameLayout {
        private View dayView;
        private int inflatedResource;
        private ViewContainer container;
        private DayBinder<?> binderUsed;
        private Size sizeUsed;

        DayCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (daySize.getWidth() > 0) {
                width = daySize.getWidth();
            } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
                width = getResources().getDisplayMetrics().widthPixels / 7;
            }
            int height = daySize.getHeight() > 0 ? daySize.getHeight() : width;
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void bind(CalendarDay day) {
            if (sizeUsed != daySize) {
                sizeUsed = daySize;
                int width = daySize.getWidth();
                setLayoutParams(new LinearLayout.LayoutParams(width > 0 ? width : 0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, width > 0 ? 0f : 1f));
            }
            if (dayView != null && inflatedResource != dayViewResource) {
                removeAllViews();
                dayView = null;
            }
            if (dayView == null && dayViewResource != 0) {
                inflatedResource = dayViewResource;
                dayView = LayoutInflater.from(getContext()).inflate(dayViewResource, this, false);
                addView(dayView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                binderUsed = null;
            }
            if (dayView == null || dayBinder == null) return;
            if (binderUsed != dayBinder) {
                container = dayBinder.create(dayView);
                binderUsed = dayBinder;
            }
            ((DayBinder) dayBinder).bind(container, day);
        }
    }
}
