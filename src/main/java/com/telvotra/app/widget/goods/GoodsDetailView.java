/*
 * Shows one goods item's detail panel and collects the entries the user adds for it before
 * submitting. The panel holds the image, name, description, price and tags, plus selection
 * sections built for the goods kind: cooking methods, spec SKU tags, snacks, fixed package text,
 * or compose and any-double tag pickers. setGoods is the entry point: it clears the previous
 * goods' state and added views, copies the presenter's existing entries, reads flags from
 * GoodsCache, then builds the sections in order. Tag clicks go through onTagClick, which updates
 * the chosen cooking method, snacks or SKU. The add button turns the current choice into a
 * SelectedGoods through the presenter, and submit passes the list to the listener.
 */
package com.telvotra.app.widget.goods;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.common.glide.GlideUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.KeyboardUtils;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewSpanValues;
import com.framework.common.utils.TextViewUtil;
import com.framework.common.utils.edit.EditTextUtil;
import com.framework.view.widget.ClickableDrawablesTextView;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.utils.GetImageUrl;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordermeal.IOrderMealContract;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.app.widget.goods.dialog.AddGoodsMsgDialog;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.Constants;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.CookingMethod;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuProperty;
import com.telvotra.httpservice.model.response.goods.SkuValue;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.goods.Tag;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Serves as its own click listener for the cancel and submit buttons, and as the tag listener for
 * every tag group it builds; onTagClick tells the groups apart by their parents.
 */
public class GoodsDetailView extends RelativeLayout implements View.OnClickListener, TagListLayout.OnTagClickListener {

	/**
	 * May stay null; onClick then ignores both buttons.
	 */
	private GoodsDetailViewClickListener goodsDetailViewClickListener;
	private ImageView ivFood;
	private TextView tvName;

	private TextView tvRealPrice;
	private TextView tvOriginalPrice;
	private TextView tvDescription;
	private TagListLayout layoutTag;
	private LinearLayout layoutContent;

	private View layoutCookingMethods;
	private ViewGroup layoutSku;
	private View layoutSnacks;
	private LinearLayout layoutSelectedContent;
	private TextView packageContentView;
	private TagListLayout layoutAnyDouble;
	private ViewGroup layoutComposePackage;

	private Button btnSubmit;
	private AddGoodsMsgDialog addGoodsMsgDialog;
	/**
	 * Must be set before setGoods, which calls getSelectedGoods and getUnit on it without a null
	 * check.
	 */
	private IOrderMealContract.Presenter presenter;

	private Goods goods;
	/**
	 * Not read here; passed back unchanged in onGoodsSubmit so the caller can match the result to
	 * the item that was opened.
	 */
	private int currentPos; // 点击第几个item

	/**
	 * Each of these flags is recomputed from GoodsCache on every setGoods and read later by the
	 * price, section and add logic.
	 */
	private boolean hasTags;
	private boolean isPackageGoods;
	private boolean isSpecGoods;
	private boolean hasPriceMethod;
	private boolean hasCookingMethod;
	private boolean hasSkuList;
	private boolean hasSnacks;
	private boolean isWeightGoods;
	private boolean needUpdatePrice; // 是否需要更新当前价格(当进行多规格选择时，选了一个找不到就还原到原始，需要判上一次的hadUpdateSelectedSkuPrice状态，来确定下次会不会还会选择多规格名称)
	private boolean hadUpdateSelectedSkuPrice; // 上一次多规格名称是否存在(用来判断下一次选择多规格的时候是否是需要还原原始状态数据，判了上次是否需要更新价格)
	/**
	 * When true, submit stays enabled even after every entry is removed (see
	 * setSelectedGoodsCount).
	 */
	private boolean hadOriginSelectedGoodsArray; // 是否有原始已选商品数据

	/**
	 * Appended after price strings and shown beside the weight input, so it must be set before
	 * setPriceView runs.
	 */
	private String unit; // 当前商品单位

	private CookingMethod selectedCookingMethod;
	private Sku selectedSku;
	private List<Snack> selectedSnacks = new ArrayList<>();
	private List<SelectedGoods> selectedGoodsList = new ArrayList<>();
	/**
	 * Handed to every spec SKU tag layout through setRelativeSelectedIDs. This view only clears
	 * it, so makePossibleSku reads whatever the layouts have placed in it.
	 */
	private List<String> selectedValueIDs = new ArrayList<>(); // 当前选择
	/**
	 * Filled by recordTagConfigStatus across all SKUs; initSkuTagStatus then uses both lists to
	 * grey out or restore value tags.
	 */
	private List<SkuValue> enableTags = new ArrayList<>(); // 可用的tag
	private List<SkuValue> disableTags = new ArrayList<>(); // 禁用的tag

	/**
	 * Read while building price text, so it must be set before setGoods to affect the first
	 * display.
	 */
	private boolean showMemberPrice = true; // 是否显示会员价

	public GoodsDetailView(Context context) {
		super(context);
	}

	public GoodsDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GoodsDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setGoodsDetailViewClickListener(GoodsDetailViewClickListener goodsDetailViewClickListener) {
		this.goodsDetailViewClickListener = goodsDetailViewClickListener;
	}

	public void setPresenter(IOrderMealContract.Presenter presenter) {
		this.presenter = presenter;
	}

	public void setShowMemberPrice(boolean showMemberPrice) {
		this.showMemberPrice = showMemberPrice;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children exist only after this inflate, so the view has to come from XML. If it is
		// created with new, onFinishInflate does not run, the fields stay null, and setGoods
		// fails.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_detail, this, true);
		ivFood = (ImageView) findViewById(R.id.iv_food);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvOriginalPrice = (TextView) findViewById(R.id.tv_original_price);
		tvDescription = (TextView) findViewById(R.id.tv_description);
		layoutTag = (TagListLayout) findViewById(R.id.layout_tag);
		layoutContent = (LinearLayout) findViewById(R.id.layout_content);
		Button btnCancel = (Button) findViewById(R.id.btn_cancel);
		tvRealPrice = (TextView) findViewById(R.id.tv_real_price);
		btnSubmit = (Button) findViewById(R.id.btn_submit);

		btnCancel.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

		// Starts disabled; setGoods enables it only when there is already a selection.
		enableSubmitButton(false);

		setBackgroundResource(com.framework.R.color.e7e7ee);
	}

	/**
	 * Clears the per-goods selection state so nothing carries over from the previous item; the
	 * has/is flags are not reset here because setGoods recomputes them.
	 */
	private void resetData() {
		selectedGoodsList.clear();
		selectedValueIDs.clear();
		selectedSnacks.clear();
		enableTags.clear();
		disableTags.clear();

		selectedSku = null;
		selectedCookingMethod = null;
		needUpdatePrice = false;
		hadUpdateSelectedSkuPrice = false;
		hadOriginSelectedGoodsArray = false;
	}

	/**
	 * Detaches every section the previous setGoods added to layoutContent and empties the tag
	 * lists it filled. The fixed header views (image, name, price, tag strip) stay and are only
	 * refilled. The fields keep pointing at the old views until the builders replace them.
	 */
	private void resetView() {
		if(layoutCookingMethods != null) {
			TagListLayout layoutCookingMethodContent = (TagListLayout) layoutCookingMethods.findViewById(R.id.layout_sku_content);
			layoutCookingMethodContent.removeAllTags();
			layoutContent.removeView(layoutCookingMethods);
		}
		if (layoutSku != null) {
			layoutContent.removeView(layoutSku);
		}
		if(layoutSnacks != null) {
			TagListLayout layoutSnackContent = (TagListLayout) layoutSnacks.findViewById(R.id.layout_snack_content);
			layoutSnackContent.removeAllTags();
			layoutContent.removeView(layoutSnacks);
		}
		if (layoutTag.getChildCount() > 0) {
			layoutTag.removeAllTags();
		}
		if (layoutSelectedContent != null) {
			layoutContent.removeView(layoutSelectedContent);
		}

		if (packageContentView != null) {
			layoutContent.removeView(packageContentView);
		}
		if (layoutAnyDouble != null) {
			layoutContent.removeView(layoutAnyDouble);
		}
		if (layoutComposePackage != null) {
			layoutContent.removeView(layoutComposePackage);
		}
	}

	/**
	 * Order matters: reset first, then load the existing entries, compute flags, pick the default
	 * SKU, fetch unit, set price, build the sections, and add the entry list last. setPriceView
	 * needs unit, and setAddGoodsView lists the entries copied at the start.
	 */
	public void setGoods(Goods goods, int currentPos) {
		this.goods = goods;
		this.currentPos = currentPos;

		resetData();
		resetView();

		// A null goods leaves the panel cleared, but the old name, description and image texts are
		// not updated.
		if (goods == null) {
			return;
		}

		List<SelectedGoods> hadSelectedGoodsArray = presenter.getSelectedGoods(goods.id);
		if (hadSelectedGoodsArray != null) {
			for (SelectedGoods data : hadSelectedGoodsArray) {
				// Each existing entry is added through clone(), and this view edits only its own
				// list until submit hands it over.
				selectedGoodsList.add(data.clone());
			}
			hadOriginSelectedGoodsArray = true;
			// Existing entries make submit usable at once, even if the user adds nothing.
			enableSubmitButton(true);
		} else {
			enableSubmitButton(false);
		}

		hasTags = GoodsCache.getInstance().hadTags(goods);
		isPackageGoods = GoodsCache.getInstance().isPackageGoods(goods);
		isSpecGoods = GoodsCache.getInstance().isSpecGoods(goods);
		hasPriceMethod = GoodsCache.getInstance().hadPriceMethod(goods);
		isWeightGoods = GoodsCache.getInstance().isWeightGoods(goods);

		hasCookingMethod = GoodsCache.getInstance().hadCookingMethod(goods);
		hasSkuList = GoodsCache.getInstance().hadSkuList(goods);
		hasSnacks = GoodsCache.getInstance().hadSnacks(goods);

		// 非规格商品且非双拼自选时，默认选中第一个SKU
		if (!isSpecGoods && !GoodEnum.TypePackage.isDoubleAny(goods.packageType)) {
			if (goods.skuList != null && !goods.skuList.isEmpty()) {
				// Spec goods and any-double packages keep selectedSku null here and get it only
				// from tag clicks, through makePossibleSku or makePossibleAnyDoubleSku.
				selectedSku = goods.skuList.get(0);
			}
		}

		tvName.setText(goods.goodsName);
		tvDescription.setText(goods.description);

		// Fetched before setPriceView because every price string ends with it.
		unit = presenter.getUnit(goods); // 0件；0杯

		setImageView(); // 食物图片
		setPriceView(); // 价格

		// Weight-priced goods always take the normal path, even when their skuType is a package,
		// so they get cooking methods and snacks instead of package sections.
		if (hasPriceMethod && GoodEnum.CalculateMethod.isWeight(goods.calcPriceMethod.method)) { //按重出价
			setNormalGoods();
		} else {
			if (GoodEnum.TypeSku.isPackageGoods(goods.skuType)) { // 为套餐商品类型
				setPackageGoods();
			} else { // 普通商品
				setNormalGoods();
			}
		}
		setTagLayout(); // 标签
		setAddGoodsView();//增加商品按钮
	}

	/**
	 * 设置普通商品
	 */
	private void setNormalGoods() {
		setCookingMethods(); // 做法
		if (isSpecGoods) { // 类型商品并且是spec模式
			setSku(this); // 规格商品
		}
		setSnacks(); // 加料
	}

	/**
	 * 设置套餐商品
	 */
	private void setPackageGoods() {
		if (GoodEnum.TypePackage.isMasterSlavePackage(goods.packageType)) { // 为主从套餐类型
			setMasterPackage();
		} else if (GoodEnum.TypePackage.isComposePackage(goods.packageType)) { // 为拼套餐类型
			setComposePackage(this);
		} else if (GoodEnum.TypePackage.isDoubleAny(goods.packageType)) { // 为双拼自选类型
			setAnyDouble(this);
		} else if (GoodEnum.TypePackage.isDoubleFixed(goods.packageType)) { // 为双拼固定类型
			setDoubleFixedPackage();
		}
	}

	private void setDoubleFixedPackage() {
		// Lists each value that has a package entry as plain text, one per line, because
		// getGoodsContent is called with appendWrap true.
		packageContentView = (TextView) (View.inflate(getContext(), R.layout.layout_goods_package_fixed, null));

		StringBuilder packageContent = new StringBuilder();
		SkuValue skuValue;
		if (goods.skuPropertyList != null && !goods.skuPropertyList.isEmpty()) {
			for (SkuProperty skuProperty : goods.skuPropertyList) {
				if (skuProperty.values != null && !skuProperty.values.isEmpty()) {
					for (int i = 0; i < skuProperty.values.size(); i++) {
						skuValue = skuProperty.values.get(i);
						if (skuValue.skuPackageValue != null) {
							packageContent.append(getGoodsContent(skuValue, true));
						}
					}
				}
			}
		}
		packageContentView.setText(packageContent.toString());
		layoutContent.addView(packageContentView);
	}

	/**
	 * 设置主从套餐
	 */
	private void setMasterPackage() {
		// Makes two passes over the properties: all master values first, then slave values, each
		// slave line starting with a tab. Masters therefore lead the text whatever the property
		// order.
		packageContentView = (TextView) (View.inflate(getContext(),
				R.layout.layout_goods_package_fixed, null));

		StringBuilder packageContent = new StringBuilder();
		if (goods.skuPropertyList != null && !goods.skuPropertyList.isEmpty()) {
			for (SkuProperty skuProperty : goods.skuPropertyList) {
				if (GoodEnum.TypePackage.isMasterPackagee(skuProperty.skuPropertyType)) {
					if (skuProperty.values != null && !skuProperty.values.isEmpty()) {
						for (SkuValue item : skuProperty.values) {
							if (item.skuPackageValue != null) {
								packageContent.append(getGoodsContent(item, true));
							}
						}
					}
				}
			}

			for (SkuProperty skuProperty : goods.skuPropertyList) {
				if (GoodEnum.TypePackage.isSlavePackagee(skuProperty.skuPropertyType)) {
					if (skuProperty.values != null && !skuProperty.values.isEmpty()) {
						for (SkuValue item : skuProperty.values) {
							if (item.skuPackageValue != null) {
								packageContent.append("\t");
								packageContent.append(getGoodsContent(item, true));
							}
						}
					}
				}
			}
		}
		packageContentView.setText(packageContent.toString());
		layoutContent.addView(packageContentView);
	}


	/**
	 * 根据SkuValue获取产品数量或者产品重量（单位：转换为数字）
	 *
	 * @param value
	 * @return
	 */
	private String getCount(SkuValue value) {
		// Returns the count as text. A weight item gives "1(" plus fen2YuanToString of the count
		// plus the unit name plus ")". For example, count "250" with unit "kg" is formatted from
		// 250. A non-weight item gives the plain count, e.g. "3". A count that is not digits-only
		// falls back to 1.
		if (value.skuPackageValue == null) {
			return "";
		}

		boolean isWeightGoods;
		if (value.skuPackageValue.calculatePriceMethod != null && !TextUtils.isEmpty(value.skuPackageValue.calculatePriceMethod.method)) {
			isWeightGoods = GoodEnum.CalculateMethod.isWeight(value.skuPackageValue.calculatePriceMethod.method);
		} else {
			isWeightGoods = false;
		}

		long goodsCount = 1;
		if (DataUtil.isDigitsOnly(value.skuPackageValue.count)) {
			goodsCount = Long.parseLong(value.skuPackageValue.count);
		}

		String weightGoodUnit = "";
		if (isWeightGoods) {
			weightGoodUnit = value.skuPackageValue.calculatePriceMethod.unitName;
		}

		return isWeightGoods ? ("" + 1 + "(" + DataUtil.fen2YuanToString(goodsCount) + weightGoodUnit + ")") : String.valueOf(goodsCount);
	}

	/**
	 * 双拼自选
	 *
	 * @param tagListener 选中标签点击监听
	 */
	private void setAnyDouble(TagListLayout.OnTagClickListener tagListener) {
		// Puts the values of every property into one shared multi-select layout capped at two
		// picks. The mode, cap and listener are set again on each pass with the same values.
		if (goods.skuPropertyList != null) {
			layoutAnyDouble = (TagListLayout) (View.inflate(getContext(), R.layout.layout_goods_any_double, null));
			for (SkuProperty property : goods.skuPropertyList) {
				layoutAnyDouble.setSingleMode(false);
				layoutAnyDouble.setMaxSelectedCount(2);
				layoutAnyDouble.setOnTagClickListener(tagListener);
				inflateTagView(property, layoutAnyDouble);
			}
			layoutContent.addView(layoutAnyDouble);
		}
	}

	/**
	 * Picks the first SKU whose every value id appears in the selected ids, or leaves selectedSku
	 * null. With ids [A,B], a SKU {A,B} matches, while with [A] it counts 1 of 2 and fails. Extra
	 * ids don't stop a match: [A,B] also matches a SKU {A}.
	 */
	private void makePossibleAnyDoubleSku(List<String> list) {
		int selectedSkuValueLength;
		selectedSku = null;
		for (Sku sku : goods.skuList) {
			selectedSkuValueLength = 0;
			for (SkuValue value : sku.skuValues) {
				for (String skuValueID : list) {
					if (TextUtils.equals(skuValueID, value.id)) {
						selectedSkuValueLength += 1;
						break;
					}
				}
			}

			if (selectedSkuValueLength == sku.skuValues.size()) {
				selectedSku = sku;
				// The whole SKU is serialized to JSON on every match, just for the debug log.
				Timber.d("已选的sku为= %s", GsonUtil.gson().toJson(sku));
				break;
			}
		}
	}

	/**
	 * 拼套餐
	 *
	 * @param tagListener 拼套餐标签点击监听
	 */
	private void setComposePackage(TagListLayout.OnTagClickListener tagListener) {
		// Properties with null values get no row, so every row after the layout's first child has
		// a tag layout. isComposePackageEnable relies on that when it starts reading at child 1.
		if (goods.skuPropertyList != null) {
			layoutComposePackage = (ViewGroup) (View.inflate(getContext(), R.layout.layout_goods_sku, null));
			layoutComposePackage.findViewById(R.id.tv_tip).setVisibility(View.GONE);
			for (SkuProperty property : goods.skuPropertyList) {
				if (property.values != null) {
					layoutComposePackage.addView(createComposePackageView(property, tagListener));
				}
			}
			layoutContent.addView(layoutComposePackage);
		}
	}

	/**
	 * Shows the front and back sizes from packageProperty in the row title, or falls back to the
	 * property name. A digit-only backSize sets how many tags the row accepts, e.g. "2" caps the
	 * row at two picks. The property is stored as the tag layout's view tag for the error toast in
	 * isComposePackageEnable.
	 */
	private View createComposePackageView(SkuProperty property, TagListLayout.OnTagClickListener tagListener) {
		View skuContentView = View.inflate(getContext(), R.layout.layout_goods_sku_content, null);
		TextView tvAttr = (TextView) skuContentView.findViewById(R.id.tv_sku_attr);
		if (property.packageProperty != null) {
			tvAttr.setText(StringFormat.formatForRes(R.string.goods_package_select_compose, property.packageProperty.frontSize, property.packageProperty.backSize));
		} else {
			tvAttr.setText(StringFormat.formatForRes(R.string.goods_sku_unit, property.name));
		}

		TagListLayout tagLayout = (TagListLayout) skuContentView.findViewById(R.id.layout_sku_content);
		tagLayout.setTag(property);
		tagLayout.setSingleMode(false);
		if (property.packageProperty != null && DataUtil.isDigitsOnly(property.packageProperty.backSize)) {
			tagLayout.setMaxSelectedCount(Integer.parseInt(property.packageProperty.backSize));
		}
		tagLayout.setOnTagClickListener(tagListener);
		inflateTagView(property, tagLayout);
		return skuContentView;
	}

	/**
	 * Each compose row must have exactly its maximum number of picks. Full rows add their titles
	 * and ids to the output lists. The first short row shows a toast with the property name and
	 * required count, clears both lists and returns false. With no rows the loop never runs and
	 * the result stays false.
	 */
	private boolean isComposePackageEnable(List<String> selectedIds, List<String> showNames) {
		boolean enable = false;
		ViewGroup tagListLayoutParent;
		TagListLayout tagListLayout;
		SkuProperty currentSkuProperty;

		for (int childPos = 1; childPos < layoutComposePackage.getChildCount(); childPos++) {
			tagListLayoutParent = (ViewGroup) layoutComposePackage.getChildAt(childPos);
			// Assumes the tag layout is the second child of each row, as laid out by
			// layout_goods_sku_content.
			tagListLayout = (TagListLayout) tagListLayoutParent.getChildAt(1);
			if (tagListLayout.getMaxSelectedCount() == tagListLayout.getSelectedConfigIDs().size()) {
				for (TagConfig tagConfig : tagListLayout.getSelectedConfigs()) {
					showNames.add(tagConfig.getTitle());
					selectedIds.add(tagConfig.getID());
				}
				enable = true;
			} else {
				currentSkuProperty = (SkuProperty) tagListLayout.getTag();
				if (currentSkuProperty != null && !TextUtils.isEmpty(currentSkuProperty.name) &&
						currentSkuProperty.packageProperty != null && !TextUtils.isEmpty(currentSkuProperty.packageProperty.backSize)) {
					Toast.makeText(getContext(), StringFormat.formatForRes(R.string.goods_package_error_selected_tip, currentSkuProperty.name, currentSkuProperty.packageProperty.backSize), Toast.LENGTH_SHORT).show();
				}
				enable = false;
				selectedIds.clear();
				showNames.clear();
				break;
			}
		}
		return enable;
	}

	private void inflateTagView(SkuProperty property, TagListLayout tagLayout) {
		for (SkuValue item : property.values) {
			// Values without a package entry are skipped because getGoodsContent reads
			// skuPackageValue without checking it.
			if (item.skuPackageValue == null) {
				continue;
			}

			// The tag id is the value id, so the selected config ids later compare directly with
			// SkuValue ids in the SKU list.
			TagConfig<SkuValue> config = new TagConfig<>(item.id, getGoodsContent(item, false));
			config.setExtendData(item);
			config.setBackgroundResID(getSkuBackground(true));
			config.setTextResID(getSkuTextColor(true));
			config.setTextSize(getSkuTextSize());
			tagLayout.addTagConfig(config, true, 14, 10);
		}
	}

	/**
	 * 获取商品信息
	 *
	 * @param item SkuValue
	 * @return String
	 */
	private String getGoodsContent(SkuValue item, boolean appendWrap) {
		// Precondition: item.skuPackageValue is non-null. inflateTagView, setMasterPackage and
		// setDoubleFixedPackage check this before calling.
		boolean isWeight = false;
		boolean hadAppendLeftBrackets = false;
		StringBuilder nameBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(item.skuPackageValue.goodsId)) {
			final Goods queryGoods = GoodsCache.getInstance().getGoods(item.skuPackageValue.goodsId);
			if (queryGoods != null) {
				if (!GoodEnum.StatusAvailable.isAvailable(queryGoods.shelveState)) {
					nameBuilder.append(StringFormat.formatForRes(R.string.goods_off_line));
				} else if (!GoodEnum.StatusSell.isAvailable(queryGoods.sellState)) {
					nameBuilder.append(StringFormat.formatForRes(R.string.goods_sell_out));
				} else if (!GoodEnum.StatusRemove.isAvailable(queryGoods.removeStatus)) {
					nameBuilder.append(StringFormat.formatForRes(R.string.goods_remove));
				}

				nameBuilder.append(item.skuPackageValue.goodsName);
				if (!TextUtils.isEmpty(item.skuPackageValue.cookingMethod)) {
					hadAppendLeftBrackets = true;
					nameBuilder.append("(").append(item.skuPackageValue.cookingMethod).append("/");
				}
				if (queryGoods.calcPriceMethod != null && !TextUtils.isEmpty(queryGoods.calcPriceMethod.unitName)) {
					if (GoodEnum.CalculateMethod.isWeight(queryGoods.calcPriceMethod.method)) {
						isWeight = true;

						if (DataUtil.isDigitsOnly(item.skuPackageValue.count)) {
							// The count is stored in hundredths of the unit, so "150" becomes 1.5
							// before to2Double formats it.
							double weight = Double.valueOf(item.skuPackageValue.count) / 100;
							if (hadAppendLeftBrackets) {
								nameBuilder.append(DataUtil.to2Double(weight))
										.append(queryGoods.calcPriceMethod.unitName)
										.append(")");
							} else {
								nameBuilder.append("(")
										.append(DataUtil.to2Double(weight))
										.append(queryGoods.calcPriceMethod.unitName)
										.append(")");
							}
						}
					}
				}
			} else {
				nameBuilder.append(item.skuPackageValue.goodsName);
				if (!TextUtils.isEmpty(item.skuPackageValue.cookingMethod)) {
					hadAppendLeftBrackets = true;
					nameBuilder.append("(").append(item.skuPackageValue.cookingMethod).append("/");
				}
			}
		}

		if (!TextUtils.isEmpty(item.skuPackageValue.activeSkuDesc)) {
			if (hadAppendLeftBrackets) {
				nameBuilder.append(item.skuPackageValue.activeSkuDesc).append(")");
			} else {
				nameBuilder.append("(").append(item.skuPackageValue.activeSkuDesc).append(")");
			}
		}

		// Weight items never get the multiplier, since their count has already been shown as a
		// weight.
		if (!isWeight && DataUtil.isDigitsOnly(item.skuPackageValue.count) && Integer.parseInt(item.skuPackageValue.count) > 1) {
			nameBuilder.append(" x").append(item.skuPackageValue.count);
		}

		if (appendWrap) {
			nameBuilder.append("\n");
		}
		return nameBuilder.toString();
	}

	/**
	 * Only the rows must exist before initSkuTagStatus walks them, so the classification of SKU
	 * values runs after all rows are added.
	 */
	private void setSku(TagListLayout.OnTagClickListener tagListener) {
		if (hasSkuList) {
			layoutSku = (ViewGroup) (View.inflate(getContext(), R.layout.layout_goods_sku, null));
			for (SkuProperty property : goods.skuPropertyList) {
				layoutSku.addView(createSkuView(property, tagListener));
			}
			layoutContent.addView(layoutSku);
			for (Sku sku : goods.skuList) {
				recordTagConfigStatus(sku, enableTags, disableTags);
			}
			initSkuTagStatus();
		}
	}

	private View createSkuView(SkuProperty property, TagListLayout.OnTagClickListener tagListener) {
		View skuContentView = View.inflate(getContext(), R.layout.layout_goods_sku_content, null);
		TextView tvAttr = (TextView) skuContentView.findViewById(R.id.tv_sku_attr);
		tvAttr.setText(StringFormat.formatForRes(R.string.goods_sku_unit, property.name));

		TagListLayout tagLayout = (TagListLayout) skuContentView.findViewById(R.id.layout_sku_content);
		tagLayout.setSingleMode(true);
		// Every row shares the same id list, so picks made in any row are visible to
		// makePossibleSku together.
		tagLayout.setRelativeSelectedIDs(selectedValueIDs);
		// Single mode with uncancel mode keeps each row to one value.
		tagLayout.setUnCancelMode(true);
		tagLayout.setOnTagClickListener(tagListener);
		for (SkuValue item : property.values) {
			TagConfig<SkuValue> config = new TagConfig<>(item.id, item.value);
			config.setExtendData(item);
			config.setBackgroundResID(getSkuBackground(true));
			config.setTextResID(getSkuTextColor(true));
			config.setTextSize(getSkuTextSize());
			tagLayout.addTagConfig(config, true, 14, 10);
		}
		return skuContentView;
	}

	/**
	 * Wrapping the one SKU in a list makes calculatePriceRange give equal min and max, so a single
	 * price shows instead of a range, and the entry-list price is refreshed too.
	 */
	private void updatePriceWhenSelectedOnlySku(Sku selectedSku) {
		List<Sku> selectedSkuList = new ArrayList<>();
		selectedSkuList.add(selectedSku);
		setSkuPriceView(selectedSkuList);
		setSelectedGoodsPrice();
	}

	/**
	 * sku可用判断
	 *
	 * @param sku sku
	 * @return true:可用;false:不可用
	 */
	private boolean isSkuAvailable(Sku sku) {
		boolean enable;
		boolean isDigitsOnly = DataUtil.isDigitsOnly(sku.stock);
		if (isDigitsOnly) {
			int stock = Integer.parseInt(sku.stock);
			boolean isStockEnough = !(stock != -1 && stock <= 0);
			boolean isAvailable = GoodEnum.StatusSell.isAvailable(sku.sellState);

			enable = isAvailable && isStockEnough;
		} else {
			enable = false;
		}

		return enable;
	}

	/**
	 * Starts at child 1 to skip the layout's first child, as in the compose rows. The disable pass
	 * runs before the enable pass, so a value found in both lists ends up enabled. A tag is
	 * refreshed only when its state actually changes.
	 */
	private void initSkuTagStatus() {
		TagListLayout tagListLayout;
		ViewGroup tagListLayoutParent;
		for (int childPos = 1; childPos < layoutSku.getChildCount(); childPos++) {
			tagListLayoutParent = (ViewGroup) layoutSku.getChildAt(childPos);
			tagListLayout = (TagListLayout) tagListLayoutParent.getChildAt(1);
			for (TagConfig<SkuValue> tagConfig : tagListLayout.getTagConfigs()) {
				for (SkuValue skuValue : disableTags) {
					if (TextUtils.equals(tagConfig.getID(), skuValue.id)) {
						if (tagConfig.isEnable()) {
							tagConfig.setEnable(false);
							setSkuEnable(tagListLayout, tagConfig);
						}
					}
				}

				for (SkuValue skuValue : enableTags) {
					if (TextUtils.equals(tagConfig.getID(), skuValue.id)) {
						if (!tagConfig.isEnable()) {
							tagConfig.setEnable(true);
							setSkuEnable(tagListLayout, tagConfig);
						}
					}
				}
			}
		}
	}

	/**
	 * Swaps the tag to the enabled or greyed drawable and text colour matching its current flag,
	 * then redraws it.
	 */
	private void setSkuEnable(TagListLayout layout, TagConfig config) {
		config.setBackgroundResID(getSkuBackground(config.isEnable()));
		config.setTextResID(getSkuTextColor(config.isEnable()));

		layout.refreshTagView(config);
	}

	/**
	 * @param sku          sku
	 * @param enableTags   可用的tag
	 * @param disableTags  禁用的tag
	 */
	private void recordTagConfigStatus(Sku sku, List<SkuValue> enableTags, List<SkuValue> disableTags) {
		for (SkuValue skuValue : sku.skuValues) {
			if (isSkuAvailable(sku)) {
				if (!enableTags.contains(skuValue)) {
					enableTags.add(skuValue);
				}
				if (disableTags.contains(skuValue)) {
					disableTags.remove(skuValue);
				}
			} else {
				if (!enableTags.contains(skuValue)) {
					disableTags.add(skuValue);
				}
			}
		}
	}

	/**
	 * Shows the member price range as the main price with the sell range as the second price when
	 * member prices exist and are allowed; otherwise it shows the sell range with the unit and
	 * hides the second price.
	 */
	private void setSkuPriceView(List<Sku> selectedSkuList) {
		String[] priceArray = calculatePriceRange(selectedSkuList);
		String price = StringFormat.formatForRes(R.string.goods_price, priceArray[1]);

		String realPrice;
		if (showMemberPrice && !TextUtils.isEmpty(priceArray[0])) {
			realPrice = StringFormat.formatForRes(R.string.goods_member_price, priceArray[0]) + unit;
			tvRealPrice.setText(realPrice);
			tvRealPrice.setVisibility(VISIBLE);

			tvOriginalPrice.setText(price);
			tvOriginalPrice.setVisibility(VISIBLE);
		} else {
			realPrice = price + unit;
			tvRealPrice.setText(realPrice);
			tvRealPrice.setVisibility(VISIBLE);

			tvOriginalPrice.setVisibility(GONE);
		}
	}

	/**
	 * 根据用户选择sku来设置当前选择的sku
	 */
	private void makePossibleSku(List<String> selectedValueIDs) {
		int selectedSkuValueLength;
		for (Sku sku : goods.skuList) {
			selectedSkuValueLength = 0;
			for (SkuValue value : sku.skuValues) {
				for (String skuValueID : selectedValueIDs) {
					if (TextUtils.equals(skuValueID, value.id)) {
						selectedSkuValueLength += 1;
						break;
					}
				}
			}

			if (selectedSkuValueLength == sku.skuValues.size()) {
				selectedSku = sku;
				updatePriceWhenSelectedOnlySku(sku);
				hadUpdateSelectedSkuPrice = true;
				Timber.d("已选的sku为= %s", GsonUtil.gson().toJson(sku));
				break;
			}

			if (selectedSkuValueLength != sku.skuValues.size()) {
				if(hadUpdateSelectedSkuPrice) {
					needUpdatePrice = true;
				}

				hadUpdateSelectedSkuPrice = false;
				selectedSku = null;
			}
		}

		if (selectedSku == null && needUpdatePrice) {
			needUpdatePrice = false;
			setPriceView();
		}
	}

	/**
	 * 设置单个，多个sku情况下价格设置
	 */
	private void setPriceView() {
		if (!hasSkuList) {
			tvRealPrice.setVisibility(GONE);
			tvOriginalPrice.setVisibility(GONE);
		} else if (isPackageGoods || !isSpecGoods) {
			Sku sku = goods.skuList.get(0);

			String sellPrice;
			String memberPrice;
			String realPrice;
			String originalPrice;

			// A non-digit sell price is shown as zero instead of failing to parse.
			sellPrice = DataUtil.fen2YuanToString(DataUtil.isDigitsOnly(sku.sellPrice) ? Integer.parseInt(sku.sellPrice) : 0L);
			if (showMemberPrice && DataUtil.isDigitsOnly(sku.memberPrice) && Integer.parseInt(sku.memberPrice) > 0) {
				memberPrice = DataUtil.fen2YuanToString(Integer.parseInt(sku.memberPrice));
				realPrice = StringFormat.formatForRes(R.string.goods_member_price, memberPrice) + unit;
				tvRealPrice.setText(realPrice);
				tvRealPrice.setVisibility(VISIBLE);

				originalPrice = StringFormat.formatForRes(R.string.goods_price, sellPrice);
				tvOriginalPrice.setText(originalPrice);
				tvOriginalPrice.setVisibility(VISIBLE);
			} else {
				realPrice = StringFormat.formatForRes(R.string.goods_price, sellPrice) + unit;
				tvRealPrice.setText(realPrice);
				tvRealPrice.setVisibility(VISIBLE);

				tvOriginalPrice.setVisibility(GONE);
			}
		} else {
			setSkuPriceView(goods.skuList);
		}
	}

	/**
	 * 计算商品价格区间和原价区间
	 *
	 * @return 0.会员价区间;1.销售价区间
	 */
	private String[] calculatePriceRange(List<Sku> skuList) {
		int[] memberPriceArray = new int[skuList.size()];
		int[] sellPriceArray = new int[skuList.size()];

		Sku sku;
		int memberPrice;
		int sellPrice;
		for (int i = 0; i < skuList.size(); i++) {
			sku = skuList.get(i);
			memberPrice = DataUtil.isDigitsOnly(sku.memberPrice) ? Integer.parseInt(sku.memberPrice) : 0;
			sellPrice = DataUtil.isDigitsOnly(sku.sellPrice) ? Integer.parseInt(sku.sellPrice) : 0;

			memberPriceArray[i] = memberPrice;
			sellPriceArray[i] = sellPrice;
		}

		quickSort(memberPriceArray);
		quickSort(sellPriceArray);

		String[] range = new String[2];
		if (memberPriceArray[0] == memberPriceArray[memberPriceArray.length - 1]) {
			if (memberPriceArray[0] == 0) {
				range[0] = "";
			} else {
				range[0] = DataUtil.fen2YuanToString(memberPriceArray[0]);
			}
		} else {
			range[0] = DataUtil.fen2YuanToString(memberPriceArray[0]) + "~" + DataUtil.fen2YuanToString(memberPriceArray[memberPriceArray.length - 1]);
		}

		if (sellPriceArray[0] == sellPriceArray[sellPriceArray.length - 1]) {
			if (sellPriceArray[0] == 0) {
				range[1] = "";
			} else {
				range[1] = DataUtil.fen2YuanToString(sellPriceArray[0]);
			}
		} else {
			range[1] = DataUtil.fen2YuanToString(sellPriceArray[0]) + "~" + DataUtil.fen2YuanToString(sellPriceArray[sellPriceArray.length - 1]);
		}
		return range;
	}

	/**
	 * Sorts the whole array in place in ascending order.
	 */
	private void quickSort(int[] arr) {
		quickSort(arr, 0, arr.length - 1);
	}

	private void quickSort(int[] arr, int low, int high) {
		if (low < high) {
			int middle = partition(arr, low, high);
			quickSort(arr, low, middle - 1);
			quickSort(arr, middle + 1, high);
		}
	}

	/**
	 * Takes arr[low] as the pivot and fills the holes from both ends. For example, [3,1,2] becomes
	 * [2,1,3] and returns 2, the pivot's final index. The recursion in quickSort then sorts each
	 * side of that index.
	 */
	private int partition(int[] arr, int low, int high) {
		int key = arr[low];

		while (low < high) {
			while (low < high && arr[high] >= key) // 从右向左扫描，找到第一个小于当前基准值的元素
				high--;

			// 当碰到比key小的，和左边互换下
			if (low < high) {
				arr[low++] = arr[high];
			}

			while (low < high && arr[low] <= key) // 从左向右扫描，找到第一个大于当前基准值的元素
				low++;

			if (low < high) {
				arr[high--] = arr[low];
			}
		}
		arr[low] = key;

		return low;
	}

	/**
	 * Uses only the first media id, requesting it at 128 by 72 with the default food image.
	 * Without media ids, a null url is passed.
	 */
	private void setImageView() {
		String url = null;
		if (goods.mediaIds != null && !goods.mediaIds.isEmpty()) {
			url = GetImageUrl.getImageUrl(goods.mediaIds.get(0).intValue(), 128, 72);
		}
		GlideUtil.getGlide(ivFood.getContext(), url, R.mipmap.img_default_food).into(ivFood);
	}

	/**
	 * Tags are shown unchecked with blue text and a blue stroke, and no click listener is set on
	 * this strip.
	 */
	private void setTagLayout() {
		if (hasTags) {
			layoutTag.setVisibility(VISIBLE);
			TagConfig<Tag> config;
			for (Tag tag : goods.tags) {
				config = new TagConfig<Tag>(tag.id, tag.name);
				config.setChecked(false);
				config.setTextResID(R.color.g34a1e0);
				config.setTextSize(9);
				config.setBackgroundResID(R.drawable.shape_stroke_34a1e0);
				layoutTag.addTagConfig(config, false, 4, 0);
			}
		} else {
			layoutTag.setVisibility(GONE);
		}
	}

	//加做法
	private void setCookingMethods() {
		if (hasCookingMethod) {
			layoutCookingMethods = View.inflate(getContext(), R.layout.layout_goods_cooking_method, null);
			TagListLayout layoutCookingMethodContent = (TagListLayout) layoutCookingMethods.findViewById(R.id.layout_sku_content);
			layoutCookingMethodContent.setSingleMode(true);
			layoutCookingMethodContent.setUnCancelMode(true);
			layoutCookingMethodContent.setOnTagClickListener(this);

			TagConfig<CookingMethod> config;
			boolean hadCheckFirst = false;
			for (CookingMethod item : goods.cookingMethods) {
				config = new TagConfig<>(item.name, item.name);
				config.setExtendData(item);
				config.setBackgroundResID(getSkuBackground(true));
				config.setTextResID(getSkuTextColor(true));
				config.setTextSize(getSkuTextSize());

				if (hadCheckFirst) {
					config.setChecked(false);
				} else {
					hadCheckFirst = true;
					config.setChecked(true);
					selectedCookingMethod = item;
				}

				layoutCookingMethodContent.addTagConfig(config, true, 14, 10);
			}
			layoutContent.addView(layoutCookingMethods);
		}
	}

	/**
	 * Snacks allow several picks; each tap adds or removes the snack in onTagClick and refreshes
	 * the price line in setSelectedGoodsPrice.
	 */
	private void setSnacks() {
		if (hasSnacks) {

			layoutSnacks = View.inflate(getContext(), R.layout.layout_goods_snacks, null);
			TagListLayout layoutSnackContent = (TagListLayout) layoutSnacks.findViewById(R.id.layout_snack_content);
			layoutSnackContent.setSingleMode(false);
			layoutSnackContent.setOnTagClickListener(this);

			TagConfig<Snack> config;

			for (Snack item : goods.snacks) {
				config = new TagConfig<>(item.id, item.name);
				config.setExtendData(item);
				config.setBackgroundResID(getSkuBackground(true));
				config.setTextResID(getSkuTextColor(true));
				config.setTextSize(getSkuTextSize());
				layoutSnackContent.addTagConfig(config, true, 14, 10);
			}

			layoutContent.addView(layoutSnacks);
		}
	}

	/**
	 * Rebuilt on every setGoods. The count header and one row for each existing entry come first;
	 * added entries are appended below. The weight input and unit appear only for weight-priced
	 * goods.
	 */
	private void setAddGoodsView() {
		layoutSelectedContent = (LinearLayout) View.inflate(getContext(), R.layout.layout_goods_increased_parent, null);
		final EditText etWeight = (EditText) layoutSelectedContent.findViewById(R.id.et_weight);
		final TextView tvExtraPrice = (TextView) layoutSelectedContent.findViewById(R.id.tv_extra);
		ImageView ivAdd = (ImageView) layoutSelectedContent.findViewById(R.id.iv_add);
		TextView tvSelectedCount = (TextView) layoutSelectedContent.findViewById(R.id.tv_goods_count);
		tvSelectedCount.setText(StringFormat.formatForRes(R.string.goods_selected_count, selectedGoodsList.size()));

		for (SelectedGoods selectedGoods : selectedGoodsList) {
			layoutSelectedContent.addView(createIncreasedGoodsView(selectedGoods));
		}

		ivAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setAddSelectedGoodsListener(etWeight);
			}
		});

		if (hasPriceMethod && GoodEnum.CalculateMethod.isWeight(goods.calcPriceMethod.method)) {
			etWeight.setVisibility(VISIBLE);
			EditTextUtil.setWeightRules(etWeight);

			tvExtraPrice.setVisibility(VISIBLE);
			tvExtraPrice.setText(unit);
		} else {
			etWeight.setVisibility(GONE);
			tvExtraPrice.setVisibility(GONE);
		}

		layoutContent.addView(layoutSelectedContent);
	}

	private void setAddSelectedGoodsListener(final EditText etWeight) {
		// Weight goods need a weight before anything can be added; an empty field makes the tap do
		// nothing.
		if (isWeightGoods && TextUtils.isEmpty(etWeight.getText())) { // 判断重量是否为空
			return;
		}

		if (isPackageGoods) {
			if (GoodEnum.TypePackage.isMasterSlavePackage(goods.packageType)
					|| GoodEnum.TypePackage.isDoubleFixed(goods.packageType)) { // 主从套餐，双拼固定套餐
				if (selectedSku != null) {
					addGoods(presenter.createSelectedGoodsForFixedPackage(goods, selectedSku));
				}
			} else if (GoodEnum.TypePackage.isComposePackage(goods.packageType)) { // 拼套餐
				List<String> selectedIDs = new ArrayList<>();
				List<String> showNames = new ArrayList<>();
				boolean isComposePackageEnable = isComposePackageEnable(selectedIDs, showNames);
				if (isComposePackageEnable) {
					if (selectedSku != null) {
						addGoods(presenter.createSelectedGoodsForComposePackage(goods, selectedSku, selectedIDs, showNames));
					}
				}
			} else if (GoodEnum.TypePackage.isDoubleAny(goods.packageType)) { // 双拼自选
				if (selectedSku != null) {
					// The any-double picks are cleared and selectedSku is reset by hand, so the
					// next entry needs a new pair of picks.
					layoutAnyDouble.refreshAllToNoCheck(); // 清空所有的选择
					addGoods(presenter.createSelectedGoodsForAnyDouble(goods, selectedSku));
					selectedSku = null;
				}
			}
		} else {
			int num = 1;
			if (isWeightGoods) {
				// The weight is stored in hundredths, e.g. "1.25" gives 125. The field is cleared
				// after reading it.
				num = Math.round(Float.parseFloat(etWeight.getText().toString()) * 100);
				etWeight.setText("");
				etWeight.clearFocus();
			}

			// A spec pick that fits no SKU leaves selectedSku null, so it ends in the same
			// sold-out toast as an unavailable SKU.
			if (selectedSku != null && isSkuAvailable(selectedSku)) {
				SelectedGoods selectedGoods = presenter.createSelectedGoodsForSpec(goods, selectedSnacks, selectedCookingMethod, selectedSku, num);
				addGoods(selectedGoods);
			} else {
				BaseApp.showLongToast("选择的规格已售罄");
			}
		}
	} // end of setAddSelectedGoodsListener

	/**
	 * Keeps the list and the rows in step and refreshes the count header and submit state.
	 */
	private void addGoods(SelectedGoods selectedGoods) {
		selectedGoodsList.add(selectedGoods);
		layoutSelectedContent.addView(createIncreasedGoodsView(selectedGoods));
		setSelectedGoodsCount();
	}

	/**
	 * The row's view tag holds its entry. Tapping the left drawable removes both the entry and the
	 * row. Tapping the message view loads tastes from GoodsCache and opens the extra-info dialog
	 * for this entry, or shows a toast when loading fails.
	 */
	private View createIncreasedGoodsView(final SelectedGoods selectedGoods) {
		final ViewGroup viewGroup = (ViewGroup) View.inflate(getContext(), R.layout.layout_goods_increased_detail, null);
		viewGroup.setTag(selectedGoods);

		final ClickableDrawablesTextView tvContent = (ClickableDrawablesTextView) viewGroup.findViewById(R.id.tv_content);
		TextView tvMsg = (TextView) viewGroup.findViewById(R.id.tv_add_msg);

		tvContent.setText(selectedGoods.getContentForGoodsDetailView());

		if (selectedGoods.hasExtraInfo()) {
			// The second icon appears only when the entry already has extra info.
			TextViewUtil.setDrawables(tvContent, R.mipmap.icon_detailpages_minus, R.mipmap.icon_detailpages_set);
		} else {
			TextViewUtil.setDrawables(tvContent, R.mipmap.icon_detailpages_minus);
		}

		tvMsg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsCache.getInstance().getTaste(new GoodsCache.TasteCallback() {
					@Override
					public void whenReturnTasteSuccess(ArrayList<Taste> tastes) {
						showExtraInfoDialog(tvContent, tastes, selectedGoods);
					}

					@Override
					public void whenReturnTasteFail() {
						Toast.makeText(getContext(), R.string.place_order_get_taste_fail, Toast.LENGTH_SHORT).show();
					}
				});

			}
		});

		tvContent.setDrawableClickListener(new ClickableDrawablesTextView.DrawableClickListener() {
			@Override
			public void onClick(ClickableDrawablesTextView.DrawableClickListener.DrawablePosition target) {
				if (target == ClickableDrawablesTextView.DrawableClickListener.DrawablePosition.LEFT) {
					selectedGoodsList.remove(selectedGoods);
					Timber.d("已选美食：%s", GsonUtil.gson().toJson(selectedGoodsList.toArray()));
					layoutSelectedContent.removeView(viewGroup);
					setSelectedGoodsCount();
				}
			}
		});
		return viewGroup;
	}

	/**
	 * Submit stays on while there are entries, or while the goods started with an existing
	 * selection, even if that selection is now empty.
	 */
	private void setSelectedGoodsCount() {
		if (layoutSelectedContent != null) {
			TextView tvSelectedCount = (TextView) layoutSelectedContent.findViewById(R.id.tv_goods_count);
			tvSelectedCount.setText(StringFormat.formatForRes(R.string.goods_selected_count, selectedGoodsList.size()));

			enableSubmitButton(hadOriginSelectedGoodsArray || !selectedGoodsList.isEmpty());
		}
	}

	/**
	 * Refreshes the unit and price line next to the add button. Weight goods show the unit plus
	 * the snack surcharge. Packages hide the line. Other goods with a chosen SKU show its sell
	 * price plus the surcharge, and the surcharge part from the end of the base text onward is
	 * coloured grey.
	 */
	private void setSelectedGoodsPrice() {
		if (layoutSelectedContent != null) {
			final EditText etWeight = (EditText) layoutSelectedContent.findViewById(R.id.et_weight);
			final TextView tvExtraPrice = (TextView) layoutSelectedContent.findViewById(R.id.tv_extra);

			{ // 计算价钱
				String snackPrice = getSnackPrice();
				if (hasPriceMethod && GoodEnum.CalculateMethod.isWeight(goods.calcPriceMethod.method)) { // 重量价格模式
					etWeight.setVisibility(VISIBLE);
					tvExtraPrice.setVisibility(VISIBLE);
					String extraPrice = unit + snackPrice;
					tvExtraPrice.setText(extraPrice);
					TextViewUtil.setColor(tvExtraPrice, unit.length(), extraPrice.length(), R.color.g999999);
				} else if (GoodEnum.TypeSku.isPackageGoods(goods.skuType)) { // 套餐类型
					etWeight.setVisibility(GONE);
					tvExtraPrice.setVisibility(GONE);
				} else { // 非重量模式
					if (selectedSku != null) {
						etWeight.setVisibility(GONE);
						tvExtraPrice.setVisibility(VISIBLE);

						String sellPrice = "0";
						if (DataUtil.isDigitsOnly(selectedSku.sellPrice)) {
							sellPrice = DataUtil.fen2YuanToString(Integer.parseInt(selectedSku.sellPrice));
						}

						sellPrice = StringFormat.formatForRes(R.string.goods_price, sellPrice) + unit;
						String totalPrice = sellPrice + snackPrice;
						tvExtraPrice.setText(totalPrice);

						TextViewUtil.setColor(tvExtraPrice, sellPrice.length(), totalPrice.length(), R.color.g999999);
					}
				}
			}
		}
	}

	/**
	 * 加料费
	 */
	private String getSnackPrice() {
		long snackPrices = 0;
		if (!selectedSnacks.isEmpty()) {
			for (Snack snack : selectedSnacks) {
				if (DataUtil.isDigitsOnly(snack.price)) {
					snackPrices += Integer.parseInt(snack.price);
				}
			}
		}

		String snackPrice = "";
		if (snackPrices > 0) {
			snackPrice = StringFormat.formatForRes(R.string.goods_snack_price, DataUtil.fen2YuanToString(snackPrices));
		}
		return snackPrice;
	}

	/**
	 * One dialog is created and reused for every row. Its change listener is set only once, so it
	 * finds the row text through the dialog tag, which is set to the tapped row before each show.
	 * The goods parameter shadows the field of the same name.
	 */
	private void showExtraInfoDialog(final TextView tvContent, ArrayList<Taste> tastes, final SelectedGoods goods) {
		if (addGoodsMsgDialog == null) {
			addGoodsMsgDialog = new AddGoodsMsgDialog(getContext());
			addGoodsMsgDialog.setOnGoodsChangeListener(new AddGoodsMsgDialog.OnGoodsChangeListener() {
				@Override
				public void onGoodsChange(SelectedGoods goods) {
					TextView tagTextView = (TextView) addGoodsMsgDialog.getTag();
					String name = goods.getContentForGoodsDetailView();
					tagTextView.setText(name);

					// indexOf gives -1 for a tip that is absent, and setNameColor skips those.
					int packageTipIndex = name.indexOf(Constants.packageTip);
					int tempTipIndex = name.indexOf(Constants.tempTip);
					int feeTipIndex = name.indexOf(Constants.feeTip);

					int[] index = {packageTipIndex, tempTipIndex, feeTipIndex};
					setNameColor(tagTextView, index, Constants.TagGoodsNames, Constants.TagGoodsNameColors);

					if (goods.hasExtraInfo()) {
						TextViewUtil.setDrawables(tagTextView, R.mipmap.icon_detailpages_minus, R.mipmap.icon_detailpages_set);
					} else {
						TextViewUtil.setDrawables(tagTextView, R.mipmap.icon_detailpages_minus);
					}
				}
			});
		}
		addGoodsMsgDialog.setTag(tvContent);
		addGoodsMsgDialog.show(tastes, goods);
	}

	/**
	 * 内容设置带颜色的标签
	 */
	private void setNameColor(TextView view, int[] start, String[] content, int[] color) {


		List<TextViewSpanValues> spanValues = new ArrayList<>();

		for (int i = 0; i < start.length; i++) {

			if (start[i] != -1) {
				TextViewSpanValues value = new TextViewSpanValues();
				value.colorRes = color[i];
				value.colorStartPosition = start[i];
				value.colorEndPosition = start[i] + content[i].length();

				spanValues.add(value);
			}
		}
		if (!spanValues.isEmpty()) {
			TextViewUtil.setColorAndSize(view, spanValues.toArray(new TextViewSpanValues[0]));
		}
	}

	/**
	 * 提交按钮的开关设置
	 */
	private void enableSubmitButton(boolean enable) {
		btnSubmit.setEnabled(enable);
		btnSubmit.setAlpha(enable ? 1.0F : 0.5F);
	}

	@Override
	public void onClick(View v) {
		if (goodsDetailViewClickListener != null) {
			if (v.getId() == R.id.btn_cancel) {
				goodsDetailViewClickListener.onGoodsCancel();
			} else if (v.getId() == R.id.btn_submit) {
				goodsDetailViewClickListener.onGoodsSubmit(goods, currentPos, selectedGoodsList);
			}
		}
	}

	@Override
	public void onTagClick(TagListLayout root, TagView tagView, TagConfig tag) {
		if (root.getParent() == layoutCookingMethods) {
			if (tagView.isChecked()) {
				selectedCookingMethod = (CookingMethod) tag.getExtraData();
			} else {
				selectedCookingMethod = null;
			}
			Timber.d("点击的做法=%s", GsonUtil.gson().toJson(tag.getExtraData()));
		} else if (root.getParent() == layoutSnacks) {
			Snack snack = (Snack) tag.getExtraData();
			if (tagView.isChecked()) {
				selectedSnacks.add(snack);
			} else {
				selectedSnacks.remove(snack);
			}
			Timber.d("已选的加料=%s", GsonUtil.gson().toJson(selectedSnacks.toArray()));
			setSelectedGoodsPrice();
		} else if (root.getParent().getParent() == layoutSku) {
			makePossibleSku(selectedValueIDs);
		} else if (root == layoutAnyDouble) {
			makePossibleAnyDoubleSku(layoutAnyDouble.getSelectedConfigIDs());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The cast requires the view's context to be an Activity; any other context throws here on
		// the first touch.
		KeyboardUtils.clickBlankArea2HideSoftInput((Activity)getContext(), ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Enabled tags use the selectable drawable; disabled ones use a flat grey shape.
	 */
	private int getSkuBackground(boolean enable) {
		return enable ? R.drawable.selector_sku : R.drawable.shape_corners_4_stroke_x2_solid_eeeeee;
	}

	private int getSkuTextColor(boolean enable) {
		return enable ? R.drawable.selector_sku_text : R.color.g999999;
	}

	private int getSkuTextSize() {
		return 14;
	}

	/**
	 * Implemented by the host to close the panel or receive the goods, its position and the final
	 * entry list.
	 */
	public interface GoodsDetailViewClickListener {
		void onGoodsCancel();

		void onGoodsSubmit(Goods goods, int currentPos, List<SelectedGoods> selectedGoodsList);
	}
}
