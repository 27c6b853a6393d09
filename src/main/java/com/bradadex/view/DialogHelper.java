/*
 * Static factory methods that build Android alert, list, date/time picker and text-entry dialogs,
 * and hand the user's choice back through ICallBack or DialogInterface listeners. Four local code
 * tables (vehicle type, colour, fuel, emission standard) are kept as parallel arrays of id, code,
 * value and name. commonParams turns one table into SystemParam items, and createListDialog shows
 * their names and passes the tapped item on. createEntryDialog wraps a single EditText and reports
 * non-empty trimmed text as a SystemParam, while createDialogArea fills the same list dialog from
 * ProvinceDao. The picker factories share the static calendar field, refreshed on each call, to
 * seed their starting values.
 */
package com.bradadex.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.hx.ui.R;
import com.bradadex.dao.ProvinceDao;
import com.bradadex.model.Province;
import com.bradadex.system.SystemParam;
import com.bradadex.util.ICallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogHelper {
	/**
	 * Vehicle type table: index i of bigtypesid, bigtypescode, bigtypesvalue and bigtypesname
	 * together describe one item. All four arrays must keep the same length and order, because
	 * commonParams("bigtypes") reads them by the same index.
	 */
	static Integer[] bigtypesid = { 92, 93, 94, 95, 96, 97, 98, 99, 100, 101 };
	static String[] bigtypescode = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "10" };
	static String[] bigtypesvalue = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "10" };
	public static String[] bigtypesname = { "轿车", "客车", "货车", "皮卡", "摩托车",
			"工程车", "SUV 越野车", "跑车", "商务车", "面包车" };

	/**
	 * Colour table; the same parallel-array rule applies, read by commonParams("color").
	 */
	static Integer[] colorid = { 68, 69, 70, 71, 72, 73, 74, 75, 76, 77 };
	static String[] colorcode = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"10" };
	static String[] colorvalue = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"10" };
	public static String[] colorname = { "黑色", "红色", "蓝色", "白色", "绿色", "黄色",
			"银灰", "灰色", "橙色", "其他" };

	/**
	 * Fuel table, read by commonParams("oils"); its four arrays must stay five entries long
	 * together.
	 */
	static Integer[] oilsid = { 78, 79, 80, 81, 82 };
	static String[] oilscode = { "1", "2", "3", "4", "5" };
	static String[] oilsvalue = { "1", "2", "3", "4", "5" };
	public static String[] oilsname = { "汽油", "柴油", "电力", "混合动力", "燃气" };

	/**
	 * Emission standard table, read by commonParams("standards"); unlike the others its codes
	 * start at "0".
	 */
	static Integer[] standardsid = { 60, 61, 62, 63, 64, 65, 66 };
	static String[] standardscode = { "0", "1", "2", "3", "4", "5", "6" };
	static String[] standardsvalue = { "0", "1", "2", "3", "4", "5", "6" };
	public static String[] standardsname = { "未知", "国一", "国二", "国三", "国三+OBD",
			"国四", "国五" };

	/**
	 * Shows a message with a single OK button whose null listener just closes the dialog.
	 */
	public static void Alert(final Context context, CharSequence title,
			CharSequence message) {
		AlertDialog.Builder dialog = DialogHelper.createDialog(context, title,
				message);
		dialog.setPositiveButton(R.string.dialog_ok, null);
		// A non-Activity context makes the cast throw ClassCastException, which is swallowed and
		// leaves activity null, so nothing is shown. A finishing Activity is skipped too, so no
		// dialog is attached to a window that is going away.
		Activity activity = null;
		try {
			activity = (Activity) context;
		} catch (Exception e) {
		}
		if (activity != null && !activity.isFinishing()) {
			dialog.create().show();
		}
	}

	/**
	 * Unlike the OK-only variant, this one shows the dialog without checking for a live Activity.
	 * The single button's label and listener come from the caller.
	 */
	public static void Alert(Context context, CharSequence title,
			CharSequence message, CharSequence btnText,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder dialog = DialogHelper.createDialog(context, title,
				message);
		dialog.setPositiveButton(btnText, listener);
		dialog.create().show();
	}

	/**
	 * Resolves the three string resource ids through context.getText and delegates to the
	 * CharSequence overload above.
	 */
	public static void Alert(Context context, int nTitle, int nMsg,
			int nBtnText, DialogInterface.OnClickListener listener) {
		Alert(context, context.getText(nTitle), context.getText(nMsg),
				context.getText(nBtnText), listener);
	}

	public static void ViewDialog(Context context, CharSequence title,
			View view, CharSequence btnText,
			DialogInterface.OnClickListener listener, CharSequence btnCancel,
			DialogInterface.OnClickListener listener2) {

	}

	/**
	 * OK/Cancel prompt: listener receives only the OK click, and Cancel just dismisses. It uses
	 * the same live-Activity guard as the OK-only Alert, so nothing appears for a non-Activity or
	 * finishing context.
	 */
	public static void confirm(Context context, CharSequence title,
			CharSequence message, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder dialog = DialogHelper.createDialog(context, title,
				message);
		dialog.setPositiveButton(R.string.dialog_ok, listener);
		dialog.setNegativeButton(R.string.dialog_cancle,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		Activity activity = null;
		try {
			activity = (Activity) context;
		} catch (Exception e) {
		}
		if (activity != null && !activity.isFinishing()) {
			dialog.create().show();
		}

	}

	/**
	 * Two-button prompt with caller-chosen labels and listeners. setCancelable(false) keeps back
	 * press from closing it, so the user has to pick a button. Any exception while building or
	 * showing is swallowed and no dialog appears.
	 */
	public static void Confirm(Context context, CharSequence title,
			CharSequence message, CharSequence btnOk,
			DialogInterface.OnClickListener listener, CharSequence btnCancel,
			DialogInterface.OnClickListener listener2) {
		try {
			AlertDialog.Builder dialog = DialogHelper.createDialog(context,
					title, message);
			dialog.setPositiveButton(btnOk, listener);
			dialog.setNegativeButton(btnCancel, listener2);
			dialog.setCancelable(false);
			dialog.create().show();
		} catch (Exception e) {
		}
	}

	/**
	 * @param context
	 * @return AlertDialog
	 */
	public static AlertDialog Confirm1(Context context, CharSequence title,
			CharSequence message, CharSequence cancle) {
		// The dialog is shown first, and then its window content is replaced by a custom layout.
		// Message and title are applied after that, and the dialog is returned already visible.
		AlertDialog pwDialog = new AlertDialog.Builder(context).create();
		pwDialog.show();
		pwDialog.getWindow().setContentView(R.layout.baididialog);
		pwDialog.setMessage(message);
		if (title != null) {
			pwDialog.setTitle(title);
		}

		return pwDialog;
	}

	/**
	 * Resolves every resource id with context.getText and delegates to the CharSequence Confirm,
	 * so the same non-cancelable behaviour applies.
	 */
	public static void Confirm(Context context, int nTitle, int nMessage,
			int nBtnOk, DialogInterface.OnClickListener listener, int nBtnCancel, DialogInterface.OnClickListener listener2) {
		Confirm(context, context.getText(nTitle), context.getText(nMessage),
				context.getText(nBtnOk), listener, context.getText(nBtnCancel), listener2);
	}

	/**
	 * Same as the int-resource Confirm, but the message is a ready String passed on unchanged.
	 */
	public static void Confirm1(Context context, int nTitle, String nMessage,
			int nBtnOk, DialogInterface.OnClickListener listener,
			int nBtnCancel, DialogInterface.OnClickListener listener2) {
		Confirm(context, context.getText(nTitle), nMessage,
				context.getText(nBtnOk), listener, context.getText(nBtnCancel), listener2);
	}

	/**
	 * Shared base for the message dialogs. The message is always set, but the title only when
	 * non-null, so a null title leaves the dialog untitled.
	 */
	private static AlertDialog.Builder createDialog(Context context,
			CharSequence title, CharSequence message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(message);
		if (title != null) {
			dialog.setTitle(title);
		}
		return dialog;
	}

	/**
	 * Title-only builder for callers that add their own content or buttons. A null title is
	 * skipped, as in the private overload.
	 */
	public static AlertDialog.Builder createDialog(Context context,
			CharSequence title) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		if (title != null) {
			dialog.setTitle(title);
		}
		return dialog;
	}

	/**
	 * Resource-id variant; the title is always set here.
	 */
	public static AlertDialog.Builder createDialog(Context context, int nTitle) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(nTitle);
		return dialog;
	}

	public static AlertDialog.Builder createDialog(Context context, int nTitle,
			int ntContent) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(ntContent);
		dialog.setTitle(nTitle);
		return dialog;
	}

	/**
	 * items is an array resource id; listener's which is the tapped row index.
	 */
	public static AlertDialog.Builder createListDialog(Context context,
			int nTitle, int items, DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(context).setTitle(nTitle).setItems(
				items, listener);
	}

	public static AlertDialog.Builder createListDialog(Context context,
			int nTitle, String[] items,
			DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(context).setTitle(nTitle).setItems(
				items, listener);
	}

	public static ProgressDialog createProgressDialog(Context context,
			int nTitle, int nMessage, DialogInterface.OnClickListener listener) {
		return new ProgressDialog(context);
	}

	/**
	 * Resolves the resource ids and delegates to the CharSequence ViewDialog overload.
	 */
	public static void ViewDialog(Context context, int nTitle, View view,
			int btnText, DialogInterface.OnClickListener listener,
			int btnCancel, DialogInterface.OnClickListener listener2) {
		ViewDialog(context, context.getText(nTitle), view,
				context.getText(btnText), listener, context.getText(btnCancel),
				listener2);
	}

	/**
	 * Offers take-photo and pick-photo as a single-choice list. listener gets the tapped index, 0
	 * for take and 1 for pick, and row 1 starts checked. Cancel only dismisses.
	 */
	public static AlertDialog createPhotoDialog(Context context,
			DialogInterface.OnClickListener listener) {
		String[] items = { context.getString(R.string.take_photo),
				context.getString(R.string.pick_photo) };
		ArrayAdapter adapter = new ArrayAdapter(context,
				android.R.layout.simple_list_item_1, items);

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("照片方式");
		dialog.setSingleChoiceItems(adapter, 1, listener);
		dialog.setNegativeButton(R.string.dialog_cancle,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		dialog.create();
		return dialog.create();
	}

	/**
	 * 定义一个静态变量
	 * */
	private static Calendar calendar;
	/**
	 * Ids accepted by both onCreateDialog overloads: DATE_DIALOG gives a date picker and
	 * TIME_DIALOG a 24-hour time picker.
	 */
	private static final int DATE_DIALOG = 0; // 日期Dialog的ID
	private static final int TIME_DIALOG = 1; // 时间Dialog的ID

	/**
	 * 直接调用DialogHelper.onCreateDialog(...)
	 *
	 * @param context
	 * @param id
	 * @return
	 */
	public static Dialog onCreateDialog(final Context context, int id,
			final ICallBack callback) {
		// Any other id breaks out of the switch and returns null, so callers must null-check. The
		// returned dialog is not shown yet, and callback receives an int[] whose length depends on
		// the picker: 3 for date, 2 for time.
		switch (id) {
		case DATE_DIALOG:

			// A fresh Calendar on each call makes the picker open at the current date, not at a
			// time left in the shared static field.
			calendar = Calendar.getInstance(); // 获得日历的一个引用

			return new DatePickerDialog(context,
					DatePickerDialog.THEME_HOLO_LIGHT,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker datePicker, int year,
								int monthOfYear, int dayOfMonth) {

							// DatePicker months are 0-based, so +1 reports them 1-based: a widget
							// monthOfYear of 2 (March) is passed on as 3.
							int[] result = { year, monthOfYear + 1, dayOfMonth };
							callback.execute(result);
						}
					}, calendar.get(Calendar.YEAR), calendar
							.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH));
		case TIME_DIALOG:

			calendar = Calendar.getInstance(); // 获得日历的一个引用

			// Starts at the current hour and minute in 24-hour mode (last argument true); callback
			// gets {hourOfDay, minute} as given.
			return new TimePickerDialog(
					context,
					TimePickerDialog.THEME_HOLO_LIGHT,
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							int[] result = { hourOfDay, minute };
							callback.execute(result);
						}

					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), true);
		default:
			break;
		}
		return null;
	}

	public static Dialog onCreateDialog(final Context context, int id,
			final ICallBack callback, int year, int month) {
		// Same as the three-argument overload, except the date picker opens at the given year and
		// month. month goes straight to DatePickerDialog, so it must be 0-based even though the
		// callback reports 1-based months. The day still comes from today.
		switch (id) {
		case DATE_DIALOG:

			calendar = Calendar.getInstance(); // 获得日历的一个引用

			return new DatePickerDialog(context,
					DatePickerDialog.THEME_HOLO_LIGHT,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker datePicker, int year,
								int monthOfYear, int dayOfMonth) {

							int[] result = { year, monthOfYear + 1, dayOfMonth };
							callback.execute(result);
						}
					}, year, month, calendar
							.get(Calendar.DAY_OF_MONTH));
		case TIME_DIALOG:

			calendar = Calendar.getInstance(); // 获得日历的一个引用

			return new TimePickerDialog(
					context,
					TimePickerDialog.THEME_HOLO_LIGHT,
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							int[] result = { hourOfDay, minute };
							callback.execute(result);
						}

					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), true);
		default:

			break;
		}
		return null;
	}


	/**
	 * The local code table for key ("bigtypes", "color", "oils" or "standards") as SystemParams
	 * (code, value and name from the parallel arrays above); null for any other key.
	 */
	private static ArrayList<SystemParam> commonParams(String key) {
		Integer[] ids;
		String[] codes, values, names;
		if ("bigtypes".equals(key)) {
			ids = bigtypesid; codes = bigtypescode; values = bigtypesvalue; names = bigtypesname;
		} else if ("color".equals(key)) {
			ids = colorid; codes = colorcode; values = colorvalue; names = colorname;
		} else if ("oils".equals(key)) {
			ids = oilsid; codes = oilscode; values = oilsvalue; names = oilsname;
		} else if ("standards".equals(key)) {
			ids = standardsid; codes = standardscode; values = standardsvalue; names = standardsname;
		} else {
			return null;
		}
		ArrayList<SystemParam> list = new ArrayList<SystemParam>();
		// Builds one SystemParam per index, with type set to key so items from different tables
		// can be told apart. For example, commonParams("oils") yields five items, the first with
		// id 78 and code and value "1".
		for (int i = 0; i < codes.length; i++) {
			SystemParam param = new SystemParam(codes[i], names[i]);
			param.setId(ids[i]);
			param.setValue(values[i]);
			param.setType(key);
			list.add(param);
		}
		return list;
	}

	/** List of items by name; a tap passes the item to execute (isNew false) or executeNew(item, temp). */
	private static AlertDialog createListDialog(Context context, String title,
			final List<SystemParam> items, final boolean isNew, final int temp,
			final ICallBack callback) {
		// Null or empty items give a null dialog instead of an empty list; createDialogArea relies
		// on this to show its fallback message.
		if (items == null || items.isEmpty()) {
			return null;
		}
		String[] names = new String[items.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = items.get(i).getName();
		}
		return new AlertDialog.Builder(context).setTitle(title)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row index, and it matches items because names was
						// filled in the same order.
						if (isNew) {
							callback.executeNew(items.get(which), temp);
						} else {
							callback.execute(items.get(which));
						}
					}
				}).create();
	}

	/** 车辆类型/颜色/燃油/排放标准的选择框; key 没有代码表时返回 null */
	public static AlertDialog createDialogCarCommon(Context context, String key,
			String label, ICallBack callback) {
		// An unknown key makes commonParams return null, which createListDialog turns into a null
		// dialog.
		return createListDialog(context, label, commonParams(key), false, 0, callback);
	}

	/** 选择 items 中的一项, 结果交给 executeNew(item, temp); 没有可选项时返回 null */
	public static AlertDialog createDialogCarCommonNew(Context context,
			ArrayList<SystemParam> items, int temp, String title, ICallBack callback) {
		return createListDialog(context, title, items, true, temp, callback);
	}

	/**
	 * A text entry; on OK a non-empty text t is passed to execute as a SystemParam with code and
	 * value t and name t + unit.
	 */
	private static AlertDialog createEntryDialog(Context context, String title,
			int inputType, final String unit, final ICallBack callback) {
		// inputType only shapes the keyboard and allowed characters. The text is trimmed and
		// forwarded without parsing.
		final EditText editText = new EditText(context);
		editText.setInputType(inputType);
		return new AlertDialog.Builder(context).setTitle(title).setView(editText)
				.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = editText.getText().toString().trim();
						// Empty or whitespace-only text closes the dialog without calling back.
						// Example: a price of "12.5" gives code and value "12.5" and name "12.5万".
						if (!TextUtils.isEmpty(text)) {
							SystemParam param = new SystemParam(text, text + unit);
							param.setValue(text);
							callback.execute(param);
						}
					}
				}).setNegativeButton(R.string.dialog_cancle, null).create();
	}

	/** 非轿车类的品牌车型, 手工输入 */
	public static AlertDialog createDialogCarSerialentry(Context context, ICallBack callback) {
		// The unit is empty, so the reported name equals the typed text.
		return createEntryDialog(context, "品牌车型", InputType.TYPE_CLASS_TEXT, "", callback);
	}

	/** 价格 (万元) */
	public static AlertDialog createDialogCarPriceEntry(Context context, ICallBack callback) {
		// Decimal numeric keyboard; the unit "万" is appended only to the reported name, not to
		// code or value.
		return createEntryDialog(context, "价格(万元)",
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "万", callback);
	}

	/** 里程 (万公里) */
	public static AlertDialog createDialogCarMileageEntry(Context context, ICallBack callback) {
		// The same decimal entry as price, with "万公里" appended to the name.
		return createEntryDialog(context, "里程(万公里)",
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, "万公里", callback);
	}

	/** 车辆描述 */
	public static AlertDialog createDialogCarDescribeEntry(Context context, ICallBack callback) {
		// Multi-line text with an empty unit, so name, code and value are all the trimmed text.
		return createEntryDialog(context, "车辆描述",
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, "", callback);
	}

	/** 所在地: 省份列表 (本地库), 结果的 code 为省份编码 */
	public static AlertDialog createDialogArea(Context context, ICallBack callback) {
		// Provinces are loaded from ProvinceDao on each call, and a null result is treated like no
		// rows. Each item's code and value are the province code, and its name is the province
		// name.
		ArrayList<SystemParam> items = new ArrayList<SystemParam>();
		List<Province> provinces = new ProvinceDao().find();
		if (provinces != null) {
			for (Province province : provinces) {
				SystemParam param = new SystemParam(province.getCode(), province.getName());
				param.setValue(province.getCode());
				items.add(param);
			}
		}
		AlertDialog dialog = createListDialog(context, "所在地", items, false, 0, callback);
		// When there are no provinces, createListDialog returns null and an OK-only message dialog
		// is returned instead, so this method never returns null.
		return dialog != null ? dialog : new AlertDialog.Builder(context).setTitle("所在地")
				.setMessage("暂无地区数据").setPositiveButton(R.string.dialog_ok, null).create();
	}

}
