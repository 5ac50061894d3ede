package listener;

/**
 * Told when a month is picked in the year/month grid; listPosition is the row of the year.
 */
public interface YearMonthChangeListener {
    void onYearMonthChanged(int listPosition, int year, int month);
}
