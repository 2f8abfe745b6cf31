/*
 * Prints a list of PrinterModel items on a PrnDspA1088 device with one call per model, treating
 * any non-zero return code as failure. Text size is packed into a graph value for PRN_PrintText,
 * images go through PRN_PrintBitmap, and onError maps failure codes to messages on the main
 * thread. After the last model, success is posted to the main thread and a dialog asks before
 * re-entering print() with one fewer copy.
 */
package com.telvotra.app.common.printer.pos;

import a1088sdk.PrnDspA1088;

import android.content.Context;
import android.graphics.Bitmap;

import com.framework.common.utils.AppManager;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.common.printer.OnPrintListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Drives a PrnDspA1088 printer. There is no status pre-check, and failures show up as non-zero
 * return codes: negative ones, or the printer's status (cover open, out of paper).
 */
public class PrinterRockchip implements IPosPrinter {
	private Context context;
	private PrnDspA1088 mPrinter = null;

	public PrinterRockchip(Context context) {
		Timber.d("初始化：PrinterRockchip");
		mPrinter = new PrnDspA1088(context);
		mPrinter.SetUSBSendOneByOne(false);
	}

	@Override
	public void testConnet(OnPrintListener printResult) {
		List<PrinterModel> printerModels = new ArrayList<>();
		PrinterModel printerModel1 = new PrinterModel("测试小票\n-------------\n设备正常！\n \n \n");
		printerModel1.setTextSize(PrinterModel.TextSize.BIG);
		printerModel1.setEmphasized(true);
		printerModels.add(printerModel1);
		print(printerModels, 1, printResult);
	}

	@Override
	public void onDestroy() {
		mPrinter.finalize();
		context = null;
		mPrinter = null;
	}

	@Override
	public void print(final List<PrinterModel> printerModels, int times, final OnPrintListener listener) {
		for (int i = 0, count = printerModels.size(); i < count; i++) {
			PrinterModel model = printerModels.get(i);
			assertNotNull(model.getType(), "type == null");
			assertNotNull(model.getTextSize(), "textSize == null");
			PrinterModel.Type type = model.getType();
			PrinterModel.TextSize textSize = model.getTextSize();

			int result;
			if (type == PrinterModel.Type.TEXT) {
				// m_nGraph stays 0 for normal size. BIG and HIGH set bit 4 from the width flag and
				// bit 0 from the height flag: BIG gives (1 << 4) | 1 = 0x11 and HIGH gives 0x01.
				int m_nGraph = 0;
				final int m_nPostion = 0;
				final int m_nFont = 0;
				if (textSize == PrinterModel.TextSize.BIG) {
					int m_nHeight = 1;
					int m_nWidth = 1;
					m_nGraph = (m_nWidth & 1) << 4 | (m_nHeight & 1);
				} else if (textSize == PrinterModel.TextSize.HIGH) {
					int m_nHeight = 1;
					int m_nWidth = 0;
					m_nGraph = (m_nWidth & 1) << 4 | (m_nHeight & 1);
				}
				String content = model.getContent();
				// Appending a newline when missing makes each model's text end its own line.
				if (!content.endsWith("\n")) {
					content += "\n";
				}
				result = mPrinter.PRN_PrintText(content, m_nPostion, m_nFont, m_nGraph);
				// Any non-zero result counts as failure. As in the other branches, it stops the
				// job only when a listener is present.
				if (result != 0 && listener != null) {
					onError(listener, result, "中崎打印机打印文字失败，错误码%d");
					return;
				}
			} else if (type == PrinterModel.Type.BITMAP
					|| type == PrinterModel.Type.BARCODE
					|| type == PrinterModel.Type.QR_CODE) {
				// Image, barcode and QR code models all print as a bitmap. A missing bitmap throws
				// before anything is sent.
				Bitmap bitmap = model.getBitmap();
				assertNotNull(bitmap, "bitmap == null");
				result = mPrinter.PRN_PrintBitmap(bitmap, 4, 1);
				if (result != 0 && listener != null) {
					onError(listener, result, "中崎打印机打印图片失败，错误码%d");
					return;
				}
			} else if (type == PrinterModel.Type.BLANK) {
				//走纸
				result = mPrinter.PRN_PrintText(" \n \n", 0, 0, 0);
				if (result != 0 && listener != null) {
					onError(listener, result, "中崎打印机换行失败，错误码%d");
					return;
				}
			}
			// Success is posted to the main thread asynchronously, so it may arrive after print()
			// has returned.
			if (listener != null && i == count - 1) {
				io.reactivex.Observable.just(true)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeOn(Schedulers.io())
						.subscribe(new Consumer<Boolean>() {
							@Override
							public void accept(Boolean aBoolean) throws Exception {
								listener.onPrintResult(OnPrintListener.SUCCESS, "print success");
							}
						});
			}
			// times includes this copy. Each confirmed prompt re-enters print() on an io thread
			// with one fewer, so times = 2 prints a second copy only if the positive button is
			// tapped.
			if (i == count - 1 && --times > 0) {
				int finalTimes = times;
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
	 * Maps the code on the main thread: 0x01, 0x10 and 0x11 get the messages for cover open, out
	 * of paper, and both. Any other code, including negative ones, is logged through the format
	 * message and reported as an unknown error.
	 */
	private void onError(OnPrintListener listener, int result, String message) {

		io.reactivex.Observable.just(true).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean-> {
			if (0x01 == result) {
				listener.onPrintResult(OnPrintListener.FAILURE, "打印机开盖");
			} else if (0x10 == result) {
				listener.onPrintResult(OnPrintListener.FAILURE, "打印机缺纸，请添加打印纸后继续打印");
			} else if (0x11 == result) {
				listener.onPrintResult(OnPrintListener.FAILURE, "打印机开盖并且缺纸");
			} else {
				Timber.e(message, result);
				listener.onPrintResult(OnPrintListener.FAILURE, "未知错误");
			}
		});
	}

	private void assertNotNull(Object ss, String message) {
		if (ss == null)
			throw new IllegalArgumentException(message);
	}

	/**
	 * Writes the bitmap as a PNG at quality 100 to a fixed file under the sdcard mount, replacing
	 * any existing file of that name. Write errors are only printed and not reported to the
	 * caller.
	 */
	public void saveBitmap(Bitmap bitmap, String picName) {

		File f = new File("//mnt//sdcard//", picName);
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			Timber.d("保存成功");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
