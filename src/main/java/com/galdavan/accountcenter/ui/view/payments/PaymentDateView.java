/*
 * Payment date page with a row for today or tomorrow, a due date row, and a calendar of about a
 * month of selectable days. setContent uses the payment cutoff hour and time zone to decide
 * whether the first payable day is today or tomorrow, fills the rows and initializes the picker;
 * setClickListeners then wires up the rows and the picker. Each selection records selectedDate and
 * paymentDateType, posts PaymentGoBackRequest and updates which row is checked. Callers supply the
 * fragment through setPaymentFragment and can restore a date with setDateToCalender.
 */
package com.galdavan.accountcenter.ui.view.payments;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.SelectedDates;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.network.model.response.common.AccountHistoryData;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.ui.view.ListRowSelectableView;
import com.galdavan.accountcenter.ui.view.interfaces.ListRowSelectableOnClickListener;
import com.galdavan.accountcenter.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class PaymentDateView extends PaymentBaseView {

	private static final String TAG = PaymentDateView.class.getSimpleName();
	private CalendarPickerView calendarPickerView;
	private PaymentFragment paymentFragment;

	private ListRowSelectableView paymentDate;
	private ListRowSelectableView paymentDueDate;
	/**
	 * Cutoff checks read this calendar's time; refreshCalenderToCurrentTime replaces it with a new
	 * instance that holds the current time.
	 */
	@Inject protected Calendar calendar;
	/**
	 * These field initializers run after the base constructor has called initializeView, so both
	 * values are assigned again once it returns.
	 */
	protected PaymentFragment.PaymentDateType paymentDateType = PaymentFragment.PaymentDateType.Today;
	boolean selectDateWhileSettingContent = true;
	private SimpleDateFormat simpleDateFormat;
    protected ListRowSelectableOnClickListener<Date> onClickListener;
	private Date todayDate;
    private Date selectedDate;
	
	public Date getSelectedDate() {
		return selectedDate;
	}

	public void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
	}

	public PaymentDateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PaymentDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PaymentFragment.PaymentDateType getPaymentDateType() {
		return paymentDateType;
	}

	@Override
	protected void initializeView() {
		super.initializeView();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ads_view_payment_date, this);
		setSelectDateWhileSettingContent(true);
		calendarPickerView = (CalendarPickerView) findViewById(R.id.adsnac_calendar_view);
		paymentDate = (ListRowSelectableView) findViewById(R.id.adsnac_payment_date_lr_paymentdatetoday);
		paymentDueDate = (ListRowSelectableView) findViewById(R.id.adsnac_payment_date_lr_paymentdateduedate);
		setContent();
		setClickListeners();
	}

    public void setContent() {
    	// Hours, minutes and seconds are zeroed so the date stands for the start of the day.
    	Calendar today = Calendar.getInstance();
    	today.set(Calendar.HOUR_OF_DAY, 0);
    	today.set(Calendar.MINUTE, 0);
    	today.set(Calendar.SECOND, 0);
    	// The field keeps the unshifted start of today, while the local is moved to tomorrow after
    	// the cutoff and becomes the picker's first day.
    	Date todayDate = today.getTime();
    	this.todayDate = todayDate;
    	simpleDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
		AccountHistoryData accountHistoryData = plugin.getUser().getAccount().getAccountHistoryData();

		// After the cutoff the first-day row is not checked here; before it, the Today row is
		// checked.
		if (Utility.isAfterCutOff(calendar, plugin.getFunctionalConfiguration().getPaymentCutOffHour() ,plugin.getFunctionalConfiguration().getPaymentTimeZone())) {
			today.add(Calendar.DAY_OF_YEAR, 1);
			todayDate = today.getTime();
			updatePaymentFields("Tomorrow", todayDate);
		} else {
			updatePaymentFields("Today", todayDate);
			paymentDate.setChecked(true);
		}
		// The range ends 30 days after the first selectable day, so before the cutoff on day D the
		// picker spans D to D+30, and after it D+1 to D+31.
		today.add(Calendar.DATE, 30);
		Date futureDate = today.getTime();
	    calendarPickerView.init(todayDate , futureDate);
	    if (selectDateWhileSettingContent) {
	        calendarPickerView.selectDate(todayDate);
	    }
	    calendarPickerView.setScrollContainer(false);
	    calendarPickerView.setOnInvalidDateSelectedListener(null);
		paymentDueDate.setLabel("Due Date");
		// The due date row gets its text and value only when the history, the last statement and
		// the due date are all present; otherwise its value stays unset.
		if ((accountHistoryData) != null &&(accountHistoryData.getLastStatementData()) != null &&((accountHistoryData.getLastStatementData().getPaymentDueDate())) != null) {
			paymentDueDate.setDesc(simpleDateFormat.format(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getPaymentDueDate()));
			paymentDueDate.setValue(plugin.getUser().getAccount().getAccountHistoryData().getLastStatementData().getPaymentDueDate());
			boolean isDisabled = shouldPaymentDueDateIsDisabled();
			paymentDueDate.setEnabled(!isDisabled);
			if(isDisabled) {
				paymentDueDate.setDisabledTextColor(plugin.getStyleConfiguration().getPrimaryActionDisabledBackground());
		    }
		}
		paymentDueDate.setLastRow(true);
    }

    /**
     * Compares the due date with the first-day row's value. On the same day the row is disabled
     * only after the cutoff; otherwise it is disabled when the due date is earlier, so a due date
     * of yesterday disables it. Any exception, such as one from a missing value, leaves the row
     * enabled.
     */
    private boolean shouldPaymentDueDateIsDisabled() {
		try {
			Date dueDate = (Date) paymentDueDate.getValue();
			Date paymentDate = (Date) this.paymentDate.getValue();
			if (Utility.isSameDate(dueDate, paymentDate)) {
				return Utility.isAfterCutOff(calendar, plugin.getFunctionalConfiguration().getPaymentCutOffHour(), plugin.getFunctionalConfiguration().getPaymentTimeZone());
			} else {
				return dueDate.before(paymentDate);
			}
		} catch(Exception ex) {
			return false;
		}



	}

	/**
	 * One listener serves both rows, and the due date row is told apart by its id. The other row
	 * sets Tomorrow after the cutoff and Today before it.
	 */
	private void setClickListeners() {
        onClickListener = new ListRowSelectableOnClickListener<Date>() {
			@Override
	    	public void onClick(View v, Date value) {
				if (value != null) {
					// The row's value becomes the selected date, and any calendar selection is
					// cleared, so the calendar shows no day for a row choice.
					selectedDate = value;
					SelectedDates.clear(calendarPickerView);
					if (v.getId() == R.id.adsnac_payment_date_lr_paymentdateduedate) {
						paymentDateType = PaymentFragment.PaymentDateType.DueDate;
					} else {
						if (Utility.isAfterCutOff(calendar, plugin.getFunctionalConfiguration().getPaymentCutOffHour(), plugin.getFunctionalConfiguration().getPaymentTimeZone())) {
							paymentDateType = PaymentFragment.PaymentDateType.Tomorrow;
						} else {
							paymentDateType = PaymentFragment.PaymentDateType.Today;
						}
					}
					mAnalytics.trackAction("nac.PaymentDateSelected",value.toString());
					setSelectDateWhileSettingContent(true);
					bus.post(new PaymentGoBackRequest());	
				}
			}
		};
		paymentDate.setListRowSelectableOnClickListener(onClickListener);
		paymentDueDate.setListRowSelectableOnClickListener(onClickListener);
		// Attached after setContent in initializeView. It needs setPaymentFragment to have been
		// called first and acts only when the fragment's view stack holds more than one view.
		calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
			@Override
			public void onDateSelected(Date date) {
				if (paymentFragment.getViewStack().size() > 1 && date != null) {
					setSelectDateWhileSettingContent(true);
					selectedDate = date;
					mAnalytics.trackAction("nac.PaymentDateSelected",date.toString());
					paymentDateType = PaymentFragment.PaymentDateType.Custom;
					bus.post(new PaymentGoBackRequest());
					// A tapped day that matches the first-day row's text checks that row, although
					// paymentDateType stays Custom; any other day unchecks both rows.
					if(paymentDate.getDesc().equals(simpleDateFormat.format(date))) {
						paymentDueDate.setChecked(false);
						paymentDate.setChecked(true);
					}
					else {
						uncheckListRowViews();					
					}
				}
			}

			@Override
			public void onDateUnselected(Date date) {
			}
		});
	}

	public void uncheckListRowViews() {
		paymentDueDate.setChecked(false);
		paymentDate.setChecked(false);
	}
	
	private void updatePaymentFields(String type, Date date) {
	    paymentDate.setLabel(type);
	    paymentDate.setDesc(simpleDateFormat.format(date));
	    paymentDate.setValue(date);
	}
	
	public CalendarPickerView getCalendarPickerView() {
		return calendarPickerView;
	}
	
	public void refreshCalenderToCurrentTime() {

		calendar = Calendar.getInstance(Locale.getDefault());
	}

	public boolean isSelectDateWhileSettingContent() {
		return selectDateWhileSettingContent;
	}

	/**
	 * Passing false clears the picker's selection at once; passing true makes the next setContent
	 * select the first payable day.
	 */
	public void setSelectDateWhileSettingContent(boolean selectDateWhileSettingContent) {
		this.selectDateWhileSettingContent = selectDateWhileSettingContent;
		if (!selectDateWhileSettingContent) {
			SelectedDates.clear(calendarPickerView);
		}
	}

	public void setPaymentFragment(PaymentFragment paymentFragment) {
		this.paymentFragment = paymentFragment;
	}
	
	/**
	 * For a day other than today, unchecks both rows, drops the time of day by formatting and
	 * parsing with MM/dd/yyyy (keeping the original if parsing returns null) and selects the day
	 * in the picker. The due date row is then checked when the date falls on the due date.
	 * Exceptions are only logged.
	 */
	public void setDateToCalender(Date date) {
		try {
			selectedDate = date;
			if ((date != null) && !Utility.isSameDate(date, todayDate)) {
				uncheckListRowViews();
				String formattedDate = Utility.formatDate(date, "MM/dd/yyyy");
				Date newDate = Utility.parseDate(formattedDate, "MM/dd/yyyy");
				if (newDate != null) {
					date = newDate;
				}
				calendarPickerView.selectDate(date);
			}
			if (!Utility.isSameDate(date, todayDate)  && Utility.isSameDate(date, (Date)paymentDueDate.getValue())) {
				paymentDueDate.setChecked(true);
			}
		} catch(Exception ex) {
			Log.e(TAG, "setDateToCalender: " + ex.getMessage());
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Unregisters from the bus during finalization.
		bus.unregister(this);
	};
}
