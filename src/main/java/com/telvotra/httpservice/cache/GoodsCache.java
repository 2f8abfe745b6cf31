/*
 * Keeps one shared, in-process cache of the current shop's goods and categories, backed by
 * greenDAO tables plus an in-memory goods list and taste list. Writes from put and the server
 * refreshes are queued on RxJava's single scheduler, so they finish after the caller returns but
 * run one after another in the order they were queued. Readers filter rows by the shop id from
 * SharedPreUtil, add local pseudo-categories with negative ids, and sort them with the quick menu
 * first. getGoods rebuilds the in-memory list from the database whenever it is null or empty, so
 * setting it to null is how other methods force a reload. The remaining methods are predicates on
 * Goods fields, mostly delegating to GoodEnum.
 */
package com.telvotra.httpservice.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.RegularUtil;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.telvotra.httpservice.GoodsUtil;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.greendao.GreenDaoManager;
import com.telvotra.httpservice.greendao.auto.CategoryDao;
import com.telvotra.httpservice.greendao.auto.DBGoodsDao;
import com.telvotra.httpservice.model.db.DBGoods;
import com.telvotra.httpservice.model.request.goods.CommonGoodsRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.goods.ActivityInfo;
import com.telvotra.httpservice.model.response.goods.CategoriesGoods;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Taste;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class GoodsCache {
	
	/**
	 * Starts true and is set true again by clear; within this class only setNeedReload can set it
	 * to false.
	 */
	private boolean needReload = true;
	
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile GoodsCache Instance;
	
	/**
	 * Null or empty means the next getGoods reloads from the database; put assigns the server list
	 * directly, and resetGoods, updateGoods and updateCategory null it.
	 */
	private List<Goods> goodsList;
	/**
	 * Null means not fetched yet, which makes getTaste go to the network.
	 */
	private ArrayList<Taste> tasteArray;

	/**
	 * Display names of the local pseudo-categories, each paired with a negative id that
	 * createLocalCategory also uses as its _order.
	 */
	private static final String CATEGORY_ALL = "全部";
	public static final String CATEGORY_ALL_ID = "-1";

	private static final String CATEGORY_DOUBLE_ANY = "任意双拼";
	public static final String CATEGORY_DOUBLE_ANY_ID = "-2";

	private static final String CATEGORY_DOUBLE_FIXED = "双拼";
	public static final String CATEGORY_DOUBLE_FIXED_ID = "-3";

	private static final String CATEGORY_COMBINATION_PACKAGE = "组合套餐";
	public static final String CATEGORY_COMBINATION_PACKAGE_ID = "-4";

	private static final String CATEGORY_PACKAGE = "套餐";
	public static final String CATEGORY_PACKAGE_ID = "-5";

	private static final String CATEGORY_FLASH = "限时特价";
	public static final String CATEGORY_FLASH_ID = "-10";

	private GoodsCache() {
	
	}
	
	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static GoodsCache getInstance() {
	    if (Instance == null) {
	        synchronized (GoodsCache.class) {
	            if (Instance == null) {
	                Instance = new GoodsCache();
	            }
	        }
	    }
	    return Instance;
	}

	/**
	 * The in-memory state is reset at once, but the database rows go only when the queued delete
	 * runs.
	 */
	public void clear() {
		goodsList = null;
		tasteArray = null;
		needReload = true;

		deleteAllCache();
	}

	public boolean isNeedReload() {
		return needReload;
	}

	public void setNeedReload(boolean needReload) {
		this.needReload = needReload;
	}
	
	public DBGoodsDao getGoodsDao() {
		return GreenDaoManager.getInstance().getDaoSession().getDBGoodsDao();
	}
	
	public CategoryDao getCategoryDao() {
		return GreenDaoManager.getInstance().getDaoSession().getCategoryDao();
	}
	
	/**
	 * A null snapshot wipes both tables. Categories are replaced row by row with insertOrReplace,
	 * so stored rows missing from the new list remain. When goods is null or empty, no goods rows
	 * are written and the old rows stay, and because goodsList is then null or empty, the next
	 * getGoods loads those old rows.
	 */
	public void put(CategoriesGoods categoriesGoods) {
		if (categoriesGoods == null) {
			deleteAllCache();
		} else {
			if (categoriesGoods.categories != null && !categoriesGoods.categories.isEmpty()) {
				insertOrUpdateCategory(categoriesGoods.categories);
			} else {
				deleteCategory();
			}

			goodsList = categoriesGoods.goods;

			if (categoriesGoods.goods != null && !categoriesGoods.goods.isEmpty()) {
				insertOrUpdateGoods(categoriesGoods.goods);
			}
		}
	}

	private void deleteAllCache() {
		// The method returns before the rows are deleted. Categories are removed before goods,
		// both on the single scheduler, in order with the other queued writes.
		Flowable
				.just(1)
				.subscribeOn(Schedulers.single())
				.observeOn(Schedulers.single())
				.subscribe(new Consumer<Integer>() {
					@Override
					public void accept(@NonNull Integer integer) throws Exception {
						Timber.d("删除美食分类数据库");
						getCategoryDao().deleteAll();
						Timber.d("删除美食数据库");
						getGoodsDao().deleteAll();
					}
				});
	}

	/**
	 * Each goods is written on the single scheduler, so the calls return before the rows exist.
	 */
	private void insertOrUpdateGoods(List<Goods> goodsData) {
		// fromIterable emits the items in list order on one thread, so the rows are written
		// sequentially in that order.
		Flowable
				.fromIterable(goodsData)
				.subscribeOn(Schedulers.single())
				.observeOn(Schedulers.single())
				.subscribe(new Consumer<Goods>() {
					@Override
					public void accept(@NonNull Goods goods) throws Exception {
						insertOrUpdateGoods(goods);
					}
				});
	}

	/**
	 * The whole Goods is stored as JSON in one column beside a few searchable columns; getGoods
	 * and queryGoodsLike read the row back through that JSON.
	 */
	private void insertOrUpdateGoods(Goods goods) {
		String pinyin = "";
		try {
			// The short pinyin of the name fills the search column that queryGoodsLike matches. An
			// empty name, or one that cannot be converted, stores "".
			pinyin = TextUtils.isEmpty(goods.goodsName) ? "" : PinyinHelper.getShortPinyin(goods.goodsName);
		} catch (PinyinException e) {
			Timber.e("【GoodsCache】保存美食出错: %s", e);
		}
		DBGoods dbGoods = new DBGoods(goods.id, goods.goodsNumber, goods.goodsName, pinyin, GsonUtil.gson().toJson(goods), goods.order, SharedPreUtil.getShopId());
		dbGoods.setRelativeShop(SharedPreUtil.getShopId());
		// A row with the same key is overwritten rather than duplicated, so putting the same goods
		// twice leaves one row.
		getGoodsDao().insertOrReplace(dbGoods);
	}

	/**
	 * Like the goods writes, the category rows are queued on the single scheduler and appear only
	 * after this method returns.
	 */
	private void insertOrUpdateCategory(List<Category> categories) {
		Flowable
				.fromIterable(categories)
				.subscribeOn(Schedulers.single())
				.observeOn(Schedulers.single())
				.subscribe(new Consumer<Category>() {
					@Override
					public void accept(@NonNull Category category) throws Exception {
						insertOrUpdateCategory(category);
					}
				});

	}

	private void insertOrUpdateCategory(Category category) {
		Timber.d("插入或更新美食分类数据 %s", GsonUtil.gson().toJson(category));
		// This mutates the caller's Category; the shop id is what lets the shop-filtered queries
		// in getNormalCategory and getCategory find the row.
		category.setRelativeShop(SharedPreUtil.getShopId());
		getCategoryDao().insertOrReplace(category);
	}

	/**
	 * Queued like the other writes, so a later put's category inserts run after this delete.
	 */
	private void deleteCategory() {
		Flowable
				.just(1)
				.subscribeOn(Schedulers.single())
				.observeOn(Schedulers.single())
				.subscribe(new Consumer<Integer>() {
					@Override
					public void accept(@NonNull Integer integer) throws Exception {
						Timber.d("删除美食分类数据库");
						getCategoryDao().deleteAll();
					}
				});
	}

	/**
	 * Using the id as _order makes the pseudo-categories sort as negative integers ahead of server
	 * orders. For example, with all five added in getCategory, the sorted list is the quick menu,
	 * then -5, -4, -3, -2, -1, then server orders 0, 1 and so on, provided those orders are
	 * integers.
	 */
	private void createLocalCategory(List<Category> array, String name, String categoryCode) {
		Category category = new Category();
		category.name = name;
		category.id = categoryCode;
		category._order = categoryCode;
		
		// Only the "all" entry starts selected, and adding it clears the selection on every
		// category already in the list, so exactly one entry is selected after getCategory or
		// getNormalCategory.
		if (!TextUtils.equals(CATEGORY_ALL_ID, categoryCode)) {
			category.isSelect = false;
		} else {
			
			int size = array.size();
			for (int i = 0; i < size; i++) {
				array.get(i).setSelect(false);
			}
			category.isSelect = true;
		}
		
		// Inserting at index 0 matters only when no sort follows, as in getCategory with no goods.
		array.add(0, category);
	}

	/**
	 * 获取普通美食的分类
	 */
	public List<Category> getNormalCategory() {
		// Unlike getCategory, this keeps every stored category of the shop, including removed ones
		// and those without goods ids.
		List<Category> array = getCategoryDao().queryBuilder().where(CategoryDao.Properties.RelativeShop.eq(SharedPreUtil.getShopId())).list();

		createLocalCategory(array, CATEGORY_ALL, CATEGORY_ALL_ID);

		Collections.sort(array, new Comparator<Category>() {
			@Override
			public int compare(Category cat1, Category cat2) {

				// The quick menu sorts first. Integer orders come before orders that are not
				// integers, and those compare as equal and keep their relative place.
				if (!TextUtils.equals(cat1.code, GoodEnum.MenuCategory.QUICK_MENU.getType()) && !TextUtils.equals(cat2.code, GoodEnum.MenuCategory.QUICK_MENU.getType())) {
					if (RegularUtil.isInteger(cat1._order) && RegularUtil.isInteger(cat2._order)) {
						return Integer.valueOf(cat1._order).compareTo(Integer.valueOf(cat2._order));
					}
				} else {
					// When either side is the quick menu, the result is -1 if only cat1 is the
					// quick menu, 1 if only cat2 is, and 0 if both are.
					return Boolean.compare(TextUtils.equals(cat2.code, GoodEnum.MenuCategory.QUICK_MENU.getType()), TextUtils.equals(cat1.code, GoodEnum.MenuCategory.QUICK_MENU.getType()));
				}

				return Boolean.compare(RegularUtil.isInteger(cat2._order), RegularUtil.isInteger(cat1._order));
			}
		});

		return array;
	}
	
	public List<Category> getCategory() {
		// Only categories that list goods ids and whose remove status is active are shown.
		List<Category> array = getCategoryDao().queryBuilder().where(CategoryDao.Properties.RelativeShop.eq(SharedPreUtil.getShopId()), CategoryDao.Properties.GoodsIds.isNotNull(), CategoryDao.Properties.RemoveStatus.eq(GoodEnum.StatusRemove.ACTIVE.getStatus())).list();
		
		createLocalCategory(array, CATEGORY_ALL, CATEGORY_ALL_ID);

		// This may rebuild goodsList from the database as a side effect.
		List<Goods> goodsArray = getGoods();
		if (goodsArray != null && !goodsArray.isEmpty()) {
			// Each flag makes sure its pseudo-category is added once, and only if at least one
			// available goods has that package type.
			boolean hadCreateDoubleAny = false;
			boolean hadCreateDoubleFixed = false;
			boolean hadCreateCombinationPackage = false;
			boolean hadCreatePackage = false;
			for (Goods goods : goodsArray) {
				if (TextUtils.equals(GoodEnum.TypePackage.DOUBLE_ANY.getType(), goods.packageType) && isAvailable(goods)) {
					if (!hadCreateDoubleAny) {
						hadCreateDoubleAny = true;
						createLocalCategory(array, CATEGORY_DOUBLE_ANY, CATEGORY_DOUBLE_ANY_ID);
					}
				}
				if (TextUtils.equals(GoodEnum.TypePackage.DOUBLE_FIXED.getType(), goods.packageType) && isAvailable(goods)) {
					if (!hadCreateDoubleFixed) {
						hadCreateDoubleFixed = true;
						createLocalCategory(array, CATEGORY_DOUBLE_FIXED, CATEGORY_DOUBLE_FIXED_ID);
					}
				}
				if (TextUtils.equals(GoodEnum.TypePackage.COMPOSE_MORE_SELECT.getType(), goods.packageType) && isAvailable(goods)) {
					if (!hadCreateCombinationPackage) {
						hadCreateCombinationPackage = true;
						createLocalCategory(array, CATEGORY_COMBINATION_PACKAGE, CATEGORY_COMBINATION_PACKAGE_ID);
					}
				}
				if (TextUtils.equals(GoodEnum.TypePackage.MASTER_SLAVE.getType(), goods.packageType) && isAvailable(goods)) {
					if (!hadCreatePackage) {
						hadCreatePackage = true;
						createLocalCategory(array, CATEGORY_PACKAGE, CATEGORY_PACKAGE_ID);
					}
				}
			}

			// The sort runs only when there are goods; otherwise the "all" entry stays first and
			// the rows keep their query order.
			Collections.sort(array, new Comparator<Category>() {
				@Override
				public int compare(Category cat1, Category cat2) {

					if (!TextUtils.equals(cat1.code, GoodEnum.MenuCategory.QUICK_MENU.getType()) && !TextUtils.equals(cat2.code, GoodEnum.MenuCategory.QUICK_MENU.getType())) {
						if (RegularUtil.isInteger(cat1._order) && RegularUtil.isInteger(cat2._order)) {
							return Integer.valueOf(cat1._order).compareTo(Integer.valueOf(cat2._order));
						}
					} else {
						return Boolean.compare(TextUtils.equals(cat2.code, GoodEnum.MenuCategory.QUICK_MENU.getType()), TextUtils.equals(cat1.code, GoodEnum.MenuCategory.QUICK_MENU.getType()));
					}

					return Boolean.compare(RegularUtil.isInteger(cat2._order), RegularUtil.isInteger(cat1._order));
				}
			});
		}


		return array;
	}

	/**
	 * 获取所有非“快捷菜单”的分类
	 */
	public List<Category> getNoQuickMenuCategory() {

		// No pseudo-categories, no sorting and no remove-status filter, unlike the two getters
		// above.
		return getCategoryDao().queryBuilder().where(CategoryDao.Properties.RelativeShop.eq(SharedPreUtil.getShopId()), CategoryDao.Properties.Code.notEq(GoodEnum.MenuCategory.QUICK_MENU.getType())).list();
	}
	
	public List<Goods> getGoods() {
		
		// Refill path: deserialize every stored row of the shop, ordered by the _order column and
		// then by goods number.
		if (goodsList == null || goodsList.isEmpty()) {
			goodsList = new ArrayList<>();
			List<DBGoods> dbGoodsArray = getGoodsDao().queryBuilder().where(DBGoodsDao.Properties.RelativeShop.eq(SharedPreUtil.getShopId())).orderAsc(DBGoodsDao.Properties._order, DBGoodsDao.Properties.GoodsNumber).list();
			if (dbGoodsArray != null)
				for (DBGoods dbGoods : dbGoodsArray) {
					if (!TextUtils.isEmpty(dbGoods.getGoodsJson())) {
						Goods goods = GsonUtil.gson().fromJson(dbGoods.getGoodsJson(), Goods.class);
						if (goods != null) {
							// The column value wins over the order inside the JSON because
							// updateCategory updates only the column.
							goods.order = dbGoods.get_order();
							goodsList.add(GoodsUtil.computeScheduleDiscount(goods));
						}
					}
				}
		} else {
			// Refresh path: for each cached goods, one database load copies back only sellPrice
			// and skuList and re-runs the discount in place; every other field, such as sellState,
			// keeps its in-memory value.
			for (Goods goods : goodsList) {
				Goods storedGoods = getGoods(goods.id);
				if (storedGoods != null) {
					goods.sellPrice = storedGoods.sellPrice;
					goods.skuList = storedGoods.skuList;
					GoodsUtil.computeScheduleDiscount(goods);
				}
			}
		}

		return goodsList;
	}

	public void sortGoodsList(List<Goods> goods) {
	}
	
	/**
	 * Passing null forces the next getTaste to fetch from the network.
	 */
	public void setTastes(ArrayList<Taste> tastes) {
		tasteArray = tastes;
	}
	
	/**
	 * Each getTaste call with a non-null callback ends in exactly one of these two methods.
	 */
	public interface TasteCallback {
		
		void whenReturnTasteSuccess(ArrayList<Taste> tastes);
		
		void whenReturnTasteFail();
	}
	
	/**
	 * A cached list is returned synchronously; otherwise the result arrives later from the network
	 * callback, and calls made before it arrives each start their own request.
	 */
	public void getTaste(final TasteCallback callback) {
		if (tasteArray == null) {
			BaseHttp.getTaste(new CallbackSuccess<Response<ArrayList<Taste>>>() {

				@Override
				public void handlerSuccess(Response<ArrayList<Taste>> response) {

					// If the response carries no data, the fail callback is called.
					if (response.data != null) {
						tasteArray = response.data;
						if (callback != null)
							callback.whenReturnTasteSuccess(tasteArray);
					} else if (callback != null) {
						callback.whenReturnTasteFail();
					}
				}
				
				@Override
				public void handleBreak(String code, String message, Throwable t) {
					super.handleBreak(code, message, t);
					if (callback != null)
						callback.whenReturnTasteFail();
				}
			});
		} else {
			if (callback != null)
				callback.whenReturnTasteSuccess(tasteArray);
		}
	}

	/**
	 * 从数据库查询一个美食
	 */
	public Goods getGoods(String goodsID) {
		Goods goods = null;
		try {
			DBGoods dbGoods = getGoodsDao().load(goodsID);
			if (dbGoods != null && !TextUtils.isEmpty(dbGoods.getGoodsJson())) {
				goods = GsonUtil.gson().fromJson(dbGoods.getGoodsJson(), Goods.class);
				if (goods != null) {
					goods.order = dbGoods.get_order();
				}
			}
		} catch (Exception e) {
			Timber.e(e);
		}

		return goods;
	}

	/**
	 * 更改美食的销售状态
	 */
	public void updateGoods(String goodsID, String goodsState) {
		// The write runs synchronously on the caller's thread and changes only the JSON column.
		// goodsList is not touched, and its refresh path does not copy sellState, so the cached
		// goods keep the old state until the list is rebuilt.
		DBGoods dbGoods = getGoodsDao().load(goodsID);
		if (dbGoods != null) {
			if (!TextUtils.isEmpty(dbGoods.getGoodsJson())) {
				Goods goods = GsonUtil.gson().fromJson(dbGoods.getGoodsJson(), Goods.class);
				if (goods != null) {
					goods.sellState = goodsState;

					String json = GsonUtil.gson().toJson(goods);
					dbGoods.setGoodsJson(json);
					getGoodsDao().update(dbGoods);
				}
			}
		} else {
			Timber.e("美食数据库查无此ID(%s)的美食", goodsID);
		}
	}

	/**
	 * 根据美食ID获取美食详情并更新缓存
	 */
	public void updateGoods(List<String> goodsIDs) {
		CommonGoodsRequest request = new CommonGoodsRequest();
		request.setGoodsIds(goodsIDs);
		// The response goods go through the same queued writes as put.
		BaseHttp.getGoodsByIds(request, new CallbackSuccess<Response<List<Goods>>>() {
			@Override
			public void handlerSuccess(Response<List<Goods>> response) {
				// Dropping the in-memory list makes the next getGoods rebuild it from the
				// database. The writes below run on the single scheduler, so the rebuild reflects them
				// only once they have finished.
				goodsList = null;
				if (response.data != null && !response.data.isEmpty()) {
					insertOrUpdateGoods(response.data);
				}
			}

			@Override
			@SuppressLint("MissingSuperCall")
			public void handleBreak(String code, String message, Throwable throwable) {
				// Failures are only logged, and the base handleBreak is not called, unlike in
				// getTaste.
				Timber.e("【GoodsCache】获取美食失败[执行方法updateGoods(List<String> goodsIDs)]，错误【 code : %1$s . message : %2$s . throwable : %3$s】", code, message, throwable);
			}
		});
	}

	/**
	 * 根据美食分类ID获取分类详情，并按分类中的顺序更新美食排序
	 */
	public void updateCategory(List<String> categoryIDs) {
		// Each goods' _order becomes its index in the category's id list. For example, ids [a, b,
		// c] give a "0", b "1" and c "2". A goods listed in several categories keeps the index
		// from the last one processed.
		BaseHttp.getCategoryByIds(categoryIDs, new CallbackSuccess<Response<List<Category>>>() {
			@Override
			public void handlerSuccess(Response<List<Category>> response) {
				goodsList = null;
				if (response.data != null && !response.data.isEmpty()) {
					for (Category category : response.data) {
						if (category.getGoodsIds() != null && !category.getGoodsIds().isEmpty()) {
							for (int i = 0; i < category.getGoodsIds().size(); i++) {
								// These goods updates run synchronously on the callback thread,
								// while the category rows below are queued on the single
								// scheduler.
								DBGoods dbGoods = getGoodsDao().load(category.getGoodsIds().get(i));
								if (dbGoods != null) {
									dbGoods.set_order("" + i);
									getGoodsDao().insertOrReplace(dbGoods);
								}
							}
						}
					}

					insertOrUpdateCategory(response.data);
				}
			}

			@Override
			@SuppressLint("MissingSuperCall")
			public void handleBreak(String code, String message, Throwable throwable) {
				Timber.e("【GoodsCache】获取美食失败[执行方法updateCategory(List<String> categoryIDs)]，错误【 code : %1$s . message : %2$s . throwable : %3$s】", code, message, throwable);
			}
		});
	}

	public List<Goods> queryGoodsLike(String value) {
		// The value goes into the pattern unescaped, so a % or _ in it acts as a wildcard.
		String likePattern = "%" + value + "%";
		List<Goods> goodsArray = new ArrayList<>();
		// A row matches if the number, the name or the name's pinyin column contains the value.
		// The query is not filtered by shop.
		List<DBGoods> dbGoodsArray = getGoodsDao().queryBuilder().whereOr(DBGoodsDao.Properties.GoodsNumber.like(likePattern), DBGoodsDao.Properties.GoodsName.like(likePattern), DBGoodsDao.Properties.GoodsNamePingYin.like(likePattern)).list();
		if (dbGoodsArray != null && !dbGoodsArray.isEmpty()) {
			for (DBGoods dbGoods : dbGoodsArray) {
				Timber.d("模糊查询结果 : %s", dbGoods.getGoodsJson());
				// Only goods present in goodsList are returned, and they come back as those cached
				// instances in database result order, so a null goodsList gives an empty result.
				if (goodsList != null) {
					for (Goods goods : goodsList) {
						if (TextUtils.equals(dbGoods.getGoodsID(), goods.id)) {
							goodsArray.add(goods);
							break;
						}
					}
				}
			}
		}

		return goodsArray;
	}

	/**
	 * 重置商品数据
	 */
	public void resetGoods() {
		goodsList = null;
	}

	/**
	 * 查询是否存在名称相同的商品
	 */
	public boolean hadSameNameGoods(String goodsName) {
		// An exact match on name across all stored rows, without a shop filter.
		List<DBGoods> dbGoodsList = getGoodsDao().queryBuilder().where(DBGoodsDao.Properties.GoodsName.eq(goodsName)).list();
		return dbGoodsList != null && !dbGoodsList.isEmpty();
	}

	/*
	 * 商品状态判断
	 */

	/**
	 * 判断美食是否可用（上架、可售且未删除）
	 */
	public boolean isAvailable(Goods goods) {
		// All three statuses must pass. goods must not be null.
		return GoodEnum.StatusAvailable.isAvailable(goods.shelveState) && GoodEnum.StatusSell.isAvailable(goods.sellState) && GoodEnum.StatusRemove.isAvailable(goods.removeStatus);
	}

	/**
	 * 是否是限时特价
	 */
	public boolean isFlash(Goods goods) {
		boolean result = false;
		if (goods.joinedActivityIds != null && !goods.joinedActivityIds.isEmpty()) {
			for (ActivityInfo activityInfo : goods.joinedActivityIds) {
				// An activity counts only when its templateId equals "1", and the first such
				// activity ends the loop.
				if (!TextUtils.isEmpty(activityInfo.templateId) && TextUtils.equals("1", activityInfo.templateId)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * 判断商品是否有标签
	 */
	public boolean hadTags(Goods goods) {
		return goods != null && goods.tags != null && !goods.tags.isEmpty();
	}

	/**
	 * 判断商品是否有规格
	 */
	public boolean isSpecGoods(Goods goods) {
		// Unlike the had* checks, this and the package-type checks below read goods without a null
		// check.
		return GoodEnum.TypeSku.isSpecGoods(goods.skuType);
	}

	/**
	 * 判断商品是否是套餐商品
	 */
	public boolean isPackageGoods(Goods goods) {
		return GoodEnum.TypeSku.isPackageGoods(goods.skuType);
	}

	/**
	 * 判断商品是否有计价方法
	 */
	public boolean hadPriceMethod(Goods goods) {
		return goods != null && goods.calcPriceMethod != null && !TextUtils.isEmpty(goods.calcPriceMethod.method);
	}

	/**
	 * 判断商品是否是称重计价
	 */
	public boolean isWeightGoods(Goods goods) {
		// The short-circuit means calcPriceMethod is known to be non-null before its method is
		// read.
		return hadPriceMethod(goods) && GoodEnum.CalculateMethod.isWeight(goods.calcPriceMethod.method);
	}

	/**
	 * 判断商品有烹饪方法
	 */
	public boolean hadCookingMethod(Goods goods) {
		return goods != null && goods.cookingMethods != null && !goods.cookingMethods.isEmpty();
	}

	/**
	 * 判断商品是否有规格属性
	 */
	public boolean hadSkuList(Goods goods) {
		return goods != null && goods.skuList != null && !goods.skuList.isEmpty();
	}

	/**
	 * 判断商品是否有配菜
	 */
	public boolean hadSnacks(Goods goods) {
		return goods != null && goods.snacks != null && !goods.snacks.isEmpty();
	}

	/**
	 * 判断商品是否有属性值（口味、属性等）
	 */
	public boolean hadSkuPropertyList(Goods goods) {
		return goods != null && goods.skuPropertyList != null && !goods.skuPropertyList.isEmpty();
	}

	/**
	 * 判断该套餐是否是主套
	 */
	public boolean isMasterSlavePackage(Goods goods) {
		return GoodEnum.TypePackage.isMasterSlavePackage(goods.packageType);
	}

	/**
	 * 判断该套餐是否是组合套餐
	 */
	public boolean isComposePackage(Goods goods) {
		return GoodEnum.TypePackage.isComposePackage(goods.packageType);
	}

	/**
	 * 判断该商品是否是任意双拼
	 */
	public boolean isDoubleAny(Goods goods) {
		return GoodEnum.TypePackage.isDoubleAny(goods.packageType);
	}

	/**
	 * 判断该商品是否是双拼
	 */
	public boolean isDoubleFixed(Goods goods) {
		return GoodEnum.TypePackage.isDoubleFixed(goods.packageType);
	}

}
