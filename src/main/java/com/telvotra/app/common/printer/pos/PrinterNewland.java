/*
 * Drives a POS printer through a device manager. The constructor connects to the device, fetches
 * its printer module and sets default line spacing and density. print() first rejects the job
 * through the listener when the module is missing or reports a blocking status. It then applies
 * each model's text size to the font and sends text, images or a blank feed, stopping at the first
 * non-success result when a listener is present. For more than one copy, a main-thread dialog asks
 * before each further copy and re-enters print() with the remaining count, and testConnet() reuses
 * print() with a one-item test receipt.
 */
package com.telvotra.app.common.printer.pos;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.framework.common.utils.AppManager;
import com.framework.view.widget.HorizontalActionDialog;
import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtypex.nseries.NSConnV100ConnParams;
import com.telvotra.app.common.printer.OnPrintListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PrinterNewland implements IPosPrinter {
	/**
	 * Holds the connection; onDestroy disconnects it and sets it to null.
	 */
	private DeviceManager mDeviceManager;
	/**
	 * Stays null if the constructor throws before the module is fetched; getStatus() then returns
	 * null and print() reports the printer as not found.
	 */
	private Printer mPrinter;
	public PrinterNewland(Context context){
		mDeviceManager = ConnUtils.getDeviceManager();//建立连接
		mDeviceManager.init(context, "com.newland.me.K21Driver",
				new NSConnV100ConnParams(), new DeviceEventListener<ConnectionCloseEvent>() {

			@Override
			public void onEvent(ConnectionCloseEvent connectionCloseEvent, Handler handler) {
			}

			@Override
			public Handler getUIHandler() {
				return null;
			}
		});
		// The steps depend on this order: the device is fetched only after connect(), and the
		// module is init()ed before line space and density are set. Any exception is only logged,
		// so mPrinter keeps whatever value it had reached when the failure happened.
		try {
			mDeviceManager.connect();
			mDeviceManager.getDevice().setBundle(new NSConnV100ConnParams());//设置连接参数
			mPrinter = (Printer) mDeviceManager.getDevice().getStandardModule(ModuleType.COMMON_PRINTER);//获取打印模块
			mPrinter.init();
			mPrinter.setLineSpace(2);
			mPrinter.setDensity(1);
		} catch (Exception e) {
			Log.e("PrinterNewland", "printer init failure :" + e.getMessage());
		}
	}


	@Override
	public void onDestroy() {
		mDeviceManager.disconnect();
		mDeviceManager = null;
	}

	/**
	 * 打印多个Model
	 * @param printerModels 打印Model
	 * @param times         打印次数
	 * @param listener      回调
	 */
	@Override
	public void print(final List<PrinterModel> printerModels, int times, final OnPrintListener listener) {
		// Status is checked once per call, before any model is sent. Each listed status ends the
		// job with its own failure message, and any other status lets printing proceed.
		PrinterStatus status = getStatus();
		if (status == null) {
			Timber.e("printer not init");
			if (listener != null)
				listener.onPrintResult(OnPrintListener.FAILURE, "找不到打印机");
			return;
		} else if (PrinterStatus.OUTOF_PAPER == status) {
			if (listener != null)
				listener.onPrintResult(OnPrintListener.FAILURE, "打印机缺纸，请添加打印纸后继续打印");
			return;
		} else if (PrinterStatus.HEAT_LIMITED == status) {
			if (listener != null)
				listener.onPrintResult(OnPrintListener.FAILURE, "打印机超温");
			return;
		} else if (PrinterStatus.FLASH_READWRITE_ERROR == status) {
			if (listener != null)
				listener.onPrintResult(OnPrintListener.FAILURE, "闪存读写错误");
			return;
		} else if (PrinterStatus.BUSY == status) {
			if (listener != null)
				listener.onPrintResult(OnPrintListener.FAILURE, "打印机忙");
			return;
		}


		// Models are printed in list order. A type outside the handled ones prints nothing but
		// still counts toward reaching the last index.
		for (int i = 0 , count = printerModels.size(); i < count; i++) {
			PrinterModel model = printerModels.get(i);
			assertNotNull(model.getType(), "type == null");
			assertNotNull(model.getTextSize(), "textSize == null");
			PrinterModel.Type type = model.getType();
			PrinterModel.TextSize textSize = model.getTextSize();
			// Sizes apply only to the CHINESE literal type. BIG doubles height and width, HIGH
			// doubles height only, and anything else resets both to normal. The doubled sizes use
			// line space 1 and the normal size uses 2, and every branch sets all three values, so
			// nothing carries over from the previous model.
			if (textSize == PrinterModel.TextSize.BIG) {
				mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.DOUBLE);
				mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.DOUBLE);
				mPrinter.setLineSpace(1);
			} else if (textSize == PrinterModel.TextSize.HIGH) {
				mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.DOUBLE);
				mPrinter.setLineSpace(1);
				mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.NORMAL);
			} else {
				mPrinter.setLineSpace(2);
				mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.NORMAL);
				mPrinter.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.NORMAL);
			}
			if (type == PrinterModel.Type.TEXT) {
				String content = model.getContent();
				// Content over 511 characters is regrouped by line. Empty lines are dropped, and
				// each line is appended with a newline until the next one would push the chunk
				// past 511. Example: lines of 300 and 250 characters give chunks of 301 and 251
				// characters. A single line longer than 511 still goes out as one chunk.
				if (content.length() > 511) {
					String[] strList = content.split("\n");
					StringBuilder temp = new StringBuilder();
					List<String> list = new ArrayList<>();
					for (String s : strList) {
						if (!TextUtils.isEmpty(s)) {
							if (temp.length() + s.length() > 511) {
								list.add(temp.toString());
								temp = new StringBuilder();
							}
							temp.append(s + "\n");
						}
					}
					// Adds the final partial chunk, which the loop itself never adds.
					list.add(temp.toString());
					for (String s : list) {
						// Each chunk waits up to 30 seconds. The first non-success result reports
						// its name and abandons the rest of the job.
						PrinterResult print = mPrinter.print(s, 30, TimeUnit.SECONDS);//打印文本
						if (PrinterResult.SUCCESS != print && listener != null) {
							listener.onPrintResult(OnPrintListener.FAILURE, print.toString());
							return;
						}
					}
				} else {
					PrinterResult print = mPrinter.print(content, 30, TimeUnit.SECONDS);
					if (PrinterResult.SUCCESS != print && listener != null) {
						listener.onPrintResult(OnPrintListener.FAILURE, print.toString());
						return;
					}
				}
			} else if (type == PrinterModel.Type.BITMAP
					|| type == PrinterModel.Type.BARCODE
					|| type == PrinterModel.Type.QR_CODE) {
				Bitmap bitmap = model.getBitmap();
				assertNotNull(bitmap, "bitmap == null");
				// The module is initialised again before every image, after the font settings
				// above have been applied.
				mPrinter.init();
				PrinterResult print = mPrinter.print(0, bitmap, 30, TimeUnit.SECONDS);  //打印位图（二维码也是一种位图）
				if (PrinterResult.SUCCESS != print && listener != null) {
					listener.onPrintResult(OnPrintListener.FAILURE, print.toString());
					return;
				}
			} else if (type == PrinterModel.Type.BLANK) {
				//走纸
				PrinterResult print = mPrinter.print(" \n \n", 30, TimeUnit.SECONDS);
				if (PrinterResult.SUCCESS != print && listener != null) {
					listener.onPrintResult(OnPrintListener.FAILURE, print.toString());
					return;
				}
			}

			// Success is reported synchronously on the calling thread once the last model has gone
			// out, before any prompt for further copies.
			if (listener != null && i == count - 1)
				listener.onPrintResult(OnPrintListener.SUCCESS, "print success");
			// times counts copies including this one. Example: times = 3 becomes 2 here and
			// prompts; confirming re-runs print with 2, which prompts once more with 1, and that
			// run stops at 0, giving three copies if every prompt is confirmed. A times of 1 or
			// less never prompts.
			if (i == count - 1 && --times > 0) {
				int finalTimes = times;
				// subscribeOn io with observeOn main runs the dialog on the main thread, built on
				// whichever activity AppManager reports as showing.
				io.reactivex.Observable.just(true).observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(@NonNull Boolean aBoolean) throws Exception {
						HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
						dialog.setDialogTitle("提示");
						dialog.setDialogMessage("是否打印下一联");
						dialog.setNegative("取消");
						dialog.setPositive("打印");
						dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
							@Override
							public boolean onPositive(HorizontalActionDialog dialog) {
								// The next copy runs on an io thread, so its blocking print calls
								// stay off the main thread.
								io.reactivex.Observable.just(true).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
									@Override
									public void accept(Boolean aBoolean) throws Exception {
										print(printerModels, finalTimes, listener);
									}
								});
								return false;
							}

							@Override
							public boolean onNegative(HorizontalActionDialog dialog) {
								if (listener != null)
									listener.onPrintResult(OnPrintListener.CANCEL_NEXT_PRINT, "取消打印");
								return false;
							}
						});
						// A failure in show() is only logged, and the listener then receives
						// nothing further for the remaining copies.
						try {
							dialog.show();
						} catch (Exception e) {
							Timber.e(e);
						}
					}
				});
			}
		}
	}

	/**
	 * 测试连接
	 * @param printResult
	 */
	@Override
	public void testConnet(OnPrintListener printResult) {

		// Builds a one-copy test receipt in BIG text whose trailing blank lines feed the paper
		// past it.
		List<PrinterModel> printerModels = new ArrayList<>();
		PrinterModel printerModel1 = new PrinterModel("测试小票\n-------------\n设备正常！\n \n \n");
		printerModel1.setTextSize(PrinterModel.TextSize.BIG);
		printerModel1.setEmphasized(true);
		printerModels.add(printerModel1);
		print(printerModels, 1, printResult);
	}
	/**
	 * Throws instead of reporting through the listener, so a model missing its type, text size or
	 * bitmap aborts print() with an exception, possibly after earlier models have already printed.
	 */
	private void assertNotNull(Object ss, String message) {
		if (ss == null)
			throw new IllegalArgumentException(message);
	}

	/**
	 * 获取打印机状态
	 *
	 * @return 打印机状态
	 */
	private PrinterStatus getStatus() {
		return mPrinter != null ? mPrinter.getStatus() : null;
	}



	/**
	 * Cuts inputString into pieces of at most length characters, rounding the piece count up.
	 * Example: a 7-character string with length 3 gives size 3 and pieces of 3, 3 and 1
	 * characters. A length of 0 throws ArithmeticException.
	 */
	public static List<String> getStrList(String inputString, int length) {
		int size = inputString.length() / length;
		if (inputString.length() % length != 0) {
			size += 1;
		}
		return getStrList(inputString, length, size);
	}


	public static List<String> getStrList(String inputString, int length, int size) {
		List<String> list = new ArrayList<String>();
		for (int index = 0; index < size; index++) {
			String childStr = substring(inputString, index * length, (index + 1) * length);
			list.add(childStr);
		}
		return list;
	}


	/**
	 * Clamps t to the string's end. It returns null when f lies past the end, and an empty string
	 * when f equals the length.
	 */
	public static String substring(String str, int f, int t) {
		if (f > str.length()) return null;
		if (t > str.length()) {
			return str.substring(f, str.length());
		} else {
			return str.substring(f, t);
		}
	}
}
