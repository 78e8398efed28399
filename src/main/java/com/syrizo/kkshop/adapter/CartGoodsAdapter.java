/*
 * Shows the cart held in the shared static AppConfig.cateringList, with each item's quantity
 * stored as a string in AppConfig.paramMap under the item id concatenated with its attrs. Binding
 * a row picks a group price and a hot or cold icon. The click handler for delete, add and subtract
 * changes paramMap, the list, CoffeeAddCartPanel.cartCount and the selected flags in
 * CoffeeIndexActivity1.coffeeGroups. It then reports through CartListener, and through
 * TotalListener when the item's id equals CoffeeDeatilActivity.goodsId. notifyDataSetChanged
 * remembers the previous row count in lastCount between calls.
 */
package com.syrizo.kkshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.coffee.CoffeeDeatilActivity;
import com.syrizo.kkshop.activity.coffee.CoffeeIndexActivity1;
import com.syrizo.kkshop.model.coffee.CateringsVo;
import com.syrizo.kkshop.ui.CoffeeAddCartPanel;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CartGoodsAdapter extends com.daimajia.swipe.a.b_2 {

	private Context context;
	private LayoutInflater inflater;
	private CartListener cartListener;
	/**
	 * Zero means no earlier count has been recorded, so the next notifyDataSetChanged skips its
	 * a() call.
	 */
	private int lastCount = 0;
	private DisplayImageOptions imageOptions;
	private TotalListener totalListener;

	public CartGoodsAdapter(Context context, CartListener cartListener) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.cartListener = cartListener;
		// Built once and shared by every row: the default drawable stands in while loading, for an
		// empty URI and on failure, and images are cached in memory and on disc.
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.img_default)
		.showImageForEmptyUri(R.drawable.img_default)
		.showImageOnFail(R.drawable.img_default)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(false)
		.considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

	}

	@Override
	public int getCount() {
		// The count comes from the static list, so any code that changes cateringList must call
		// notifyDataSetChanged on this adapter.
		return AppConfig.cateringList.size();
	}

	@Override
	public Object getItem(int position) {
		return AppConfig.cateringList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int a(int position) {
		return R.id.swipe;
	}

	@Override
	public View a(int position, View convertView, ViewGroup parent) {

		CartViewHolder holder = null;

		if (convertView == null) {
			holder = new CartViewHolder();
			convertView = inflater.inflate(R.layout.cart_goods_item, null);
			holder.addButton = (TextView) convertView.findViewById(R.id.add);
			holder.coolImage = (ImageView) convertView
					.findViewById(R.id.coffee_cool_img);
			holder.hotImage = (ImageView) convertView
					.findViewById(R.id.coffee_hot_img);
			holder.countText = (TextView) convertView
					.findViewById(R.id.goodscount2);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.goodsimg);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.goodsname);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.goodsprice);
			holder.subButton = (TextView) convertView.findViewById(R.id.sub);
			holder.sub1Button = (TextView) convertView.findViewById(R.id.sub1);
			holder.delLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_del);
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}

		// The add and subtract buttons carry the holder so that onClicked can reach countText
		// through v.getTag(); delLayout carries no holder, and the delete case never reads one.
		holder.addButton.setTag(holder);
		holder.subButton.setTag(holder);

		// In debugMode the price comes from the entry whose group id matches the logged-in user's
		// group; otherwise it comes from the entry for group "0". If several entries match, the
		// last one wins. If none match, priceText is left empty.
		holder.priceText.setText("");
		if (AppConfig.debugMode) {
			if (AppConfig.cateringList.get(position).getGroup_price() != null) {
				KKshopApplication.getApp();
				if (KKshopApplication.getInstance().getUserLoginVo() != null) {
					for (int j = 0; j < AppConfig.cateringList.get(position)
							.getGroup_price().size(); j++) {
						KKshopApplication.getApp();
						if (KKshopApplication.getInstance().getUserLoginVo()
								.getGroup_id()
								.equals(AppConfig.cateringList.get(position)
										.getGroup_price().get(j).getGroup_id())) {
							holder.priceText.setText(AppConfig.cateringList
									.get(position).getGroup_price().get(j)
									.getPrice());
						}
					}
				}
			}
		} else if (AppConfig.cateringList.get(position).getGroup_price() != null) {
			for (int j = 0; j < AppConfig.cateringList.get(position)
					.getGroup_price().size(); j++) {
				if (AppConfig.cateringList.get(position).getGroup_price()
						.get(j).getGroup_id().equals("0")) {
					holder.priceText.setText(AppConfig.cateringList
							.get(position).getGroup_price().get(j).getPrice());
				}
			}
		}

		// Name, count and image are written only when paramMap holds this item's key; for example,
		// id 12 with attrs "冷冷" reads key "12冷冷". The add, subtract and delete handlers also parse
		// that entry, so each listed item needs one.
		if (AppConfig.paramMap.get(AppConfig.cateringList.get(position).getId()
				+ AppConfig.cateringList.get(position).getAttrs()) != null) {
			holder.countText.setText(""
					+ AppConfig.paramMap.get(AppConfig.cateringList.get(
							position).getId()
							+ AppConfig.cateringList.get(position).getAttrs()));
			holder.goodsName.setText(AppConfig.cateringList.get(position)
					.getName());
			AppUtils2.displayImageWithOptions(AppConfig.cateringList.get(position)
					.getCaterings_img(), holder.goodsImage, imageOptions);
		}

		// Attrs "热热" or "热" show the hot icon; any other value, "冷冷" included, shows the cool
		// icon.
		if (AppConfig.cateringList.get(position).getAttrs().equals("热热")
				|| AppConfig.cateringList.get(position).getAttrs().equals("热")) {
			holder.coolImage.setVisibility(View.GONE);
			holder.hotImage.setVisibility(View.VISIBLE);
		} else {
			holder.coolImage.setVisibility(View.VISIBLE);
			holder.hotImage.setVisibility(View.GONE);

		}

		// New listeners are created on each bind and capture the position this view is bound to
		// now.
		holder.delLayout.setOnClickListener(new ItemClickListener(
				holder.delLayout, position));
		holder.addButton.setOnClickListener(new ItemClickListener(
				holder.addButton, position));
		holder.subButton.setOnClickListener(new ItemClickListener(
				holder.subButton, position));

		return convertView;
	}

	/**
	 * Dispatches on the clicked view's id and acts on the captured position in the shared list and
	 * map.
	 */
	class ItemClickListener extends ThrottledClickListener {
		private View target;
		private int position;

		public ItemClickListener(View target, int position) {
			this.target = target;
			this.position = position;
		}

		@Override
		public void onClicked(View v) {
			switch (v.getId()) {
			// 删除商品
			case R.id.ll_del:
				// When the deleted item is the detail screen's goods, the reported total is what
				// remains of the other temperature. Deleting "12热热" while "12冷冷" holds "3" reports
				// "3". Deleting a non-"热热" entry reports the "热热" quantity only if both keys
				// exist, and otherwise reports "0".
				if (AppConfig.cateringList.get(position).getId() == CoffeeDeatilActivity.goodsId) {
					if (AppConfig.cateringList.get(position).getAttrs()
							.equals("热热")) {
						if (AppConfig.paramMap.get(AppConfig.cateringList
								.get(position).getId() + "冷冷") != null) {
							notifyTotalChanged(AppConfig.paramMap
									.get(AppConfig.cateringList.get(position)
											.getId() + "冷冷"));
						} else {
							notifyTotalChanged("0");
						}
					} else {
						if (AppConfig.paramMap.get(AppConfig.cateringList
								.get(position).getId() + "冷冷") != null) {
							if (AppConfig.paramMap.get(AppConfig.cateringList
									.get(position).getId()
									+ "热热") != null) {
								notifyTotalChanged(AppConfig.paramMap
										.get(AppConfig.cateringList
												.get(position).getId()
												+ "热热"));
							} else {
								notifyTotalChanged("0");
							}
						} else {
							notifyTotalChanged("0");
						}
					}
				}
				// The quantity is read and subtracted from cartCount before its entry is removed,
				// because after removal the lookup would return null and parseInt would throw.
				CoffeeAddCartPanel.cartCount -= Integer
						.parseInt(AppConfig.paramMap.get(AppConfig.cateringList
								.get(position).getId()
								+ AppConfig.cateringList.get(position)
										.getAttrs()));
				AppConfig.paramMap.remove(AppConfig.cateringList
						.get(position).getId()
						+ AppConfig.cateringList.get(position).getAttrs());
				// Must run before the list removal, because updateSelected reads
				// cateringList.get(position).
				updateSelected(position); // 更新咖啡分类列表数据
				// Removal shifts later items down one index; the notify that follows rebinds their
				// rows so that their listeners capture the new positions.
				AppConfig.cateringList.remove(position);
				notifyDataSetChanged();
				// The count and total passed here are fixed values that do not depend on the cart.
				cartListener.onCartUpdated(AppConfig.cateringList, 258, "258.00");
				break;
			// 增加product
			case R.id.add:
				// Raises the global count and the stored string quantity, for example "2" to "3",
				// then shows the new value in the row's countText.
				CoffeeAddCartPanel.cartCount++;
				AppConfig.paramMap.put(AppConfig.cateringList.get(position)
						.getId()
						+ AppConfig.cateringList.get(position).getAttrs(), ""
						+ (Integer.parseInt(AppConfig.paramMap
								.get(AppConfig.cateringList.get(position)
										.getId()
										+ AppConfig.cateringList.get(position)
												.getAttrs())) + 1));
				((CartViewHolder) v.getTag()).countText.setText(""
						+ AppConfig.paramMap.get(AppConfig.cateringList.get(
								position).getId()
								+ AppConfig.cateringList.get(position)
										.getAttrs()));
				// For the detail screen's goods, the total is this entry plus the opposite
				// temperature when it exists. With "12热热" now at 3 and "12冷冷" at 2, the total is
				// "5". Any other attrs value reports its own quantity.
				if (AppConfig.cateringList.get(position).getId() == CoffeeDeatilActivity.goodsId) {
					if (AppConfig.cateringList.get(position).getAttrs()
							.equals("热热")) {
						if (AppConfig.paramMap.get(AppConfig.cateringList
								.get(position).getId() + "冷冷") != null) {
							notifyTotalChanged(""
									+ (Integer
											.parseInt(AppConfig.paramMap
													.get(AppConfig.cateringList
															.get(position)
															.getId()
															+ AppConfig.cateringList
																	.get(position)
																	.getAttrs()))
											+ Integer
													.parseInt(AppConfig.paramMap
															.get(AppConfig.cateringList
																	.get(position)
																	.getId()
																	+ "冷冷"))));
						} else {
							notifyTotalChanged(""
									+ AppConfig.paramMap.get(AppConfig.cateringList
											.get(position).getId()
											+ AppConfig.cateringList.get(
													position).getAttrs()));
						}
					} else if (AppConfig.cateringList.get(position).getAttrs()
							.equals("冷冷")) {
						if (AppConfig.paramMap.get(AppConfig.cateringList
								.get(position).getId() + "热热") != null) {
							notifyTotalChanged(""
									+ (Integer
											.parseInt(AppConfig.paramMap
													.get(AppConfig.cateringList
															.get(position)
															.getId()
															+ AppConfig.cateringList
																	.get(position)
																	.getAttrs()))
											+ Integer
													.parseInt(AppConfig.paramMap
															.get(AppConfig.cateringList
																	.get(position)
																	.getId()
																	+ "热热"))));
						} else {
							notifyTotalChanged(""
									+ AppConfig.paramMap.get(AppConfig.cateringList
											.get(position).getId()
											+ AppConfig.cateringList.get(
													position).getAttrs()));
						}
					} else {
						notifyTotalChanged(""
								+ AppConfig.paramMap.get(AppConfig.cateringList
										.get(position).getId()
										+ AppConfig.cateringList.get(position)
												.getAttrs()));
					}
				}
				cartListener.onCartUpdated(AppConfig.cateringList, 258, "258.00");
				break;

			// 减少product
			case R.id.sub:
				// The decision uses the displayed count text, not paramMap. Above 1 the quantity
				// drops by one; at 1 the handler runs the delete case instead.
				if (Integer.parseInt(((CartViewHolder) v.getTag()).countText
						.getText().toString()) > 1) {
					CoffeeAddCartPanel.cartCount--;
					AppConfig.paramMap
							.put(AppConfig.cateringList.get(position).getId()
									+ AppConfig.cateringList.get(position)
											.getAttrs(),
									""
											+ (Integer
													.parseInt(AppConfig.paramMap
															.get(AppConfig.cateringList
																	.get(position)
																	.getId()
																	+ AppConfig.cateringList
																			.get(position)
																			.getAttrs())) - 1));
					((CartViewHolder) v.getTag()).countText.setText(""
							+ AppConfig.paramMap.get(AppConfig.cateringList
									.get(position).getId()
									+ AppConfig.cateringList.get(position)
											.getAttrs()));
					// Same total rule as the add case, applied to the decreased quantity.
					if (AppConfig.cateringList.get(position).getId() == CoffeeDeatilActivity.goodsId) {
						if (AppConfig.cateringList.get(position).getAttrs()
								.equals("热热")) {
							if (AppConfig.paramMap.get(AppConfig.cateringList
									.get(position).getId() + "冷冷") != null) {
								notifyTotalChanged(""
										+ (Integer
												.parseInt(AppConfig.paramMap
														.get(AppConfig.cateringList
																.get(position)
																.getId()
																+ AppConfig.cateringList
																		.get(position)
																		.getAttrs()))
												+ Integer
														.parseInt(AppConfig.paramMap
																.get(AppConfig.cateringList
																		.get(position)
																		.getId()
																		+ "冷冷"))));
							} else {
								notifyTotalChanged(""
										+ AppConfig.paramMap.get(AppConfig.cateringList
												.get(position).getId()
												+ AppConfig.cateringList.get(
														position).getAttrs()));
							}
						} else if (AppConfig.cateringList.get(position)
								.getAttrs().equals("冷冷")) {
							if (AppConfig.paramMap.get(AppConfig.cateringList
									.get(position).getId() + "热热") != null) {
								notifyTotalChanged(""
										+ (Integer
												.parseInt(AppConfig.paramMap
														.get(AppConfig.cateringList
																.get(position)
																.getId()
																+ AppConfig.cateringList
																		.get(position)
																		.getAttrs()))
												+ Integer
														.parseInt(AppConfig.paramMap
																.get(AppConfig.cateringList
																		.get(position)
																		.getId()
																		+ "热热"))));
							} else {
								notifyTotalChanged(""
										+ AppConfig.paramMap.get(AppConfig.cateringList
												.get(position).getId()
												+ AppConfig.cateringList.get(
														position).getAttrs()));
							}
						} else {
							notifyTotalChanged(""
									+ AppConfig.paramMap.get(AppConfig.cateringList
											.get(position).getId()
											+ AppConfig.cateringList.get(
													position).getAttrs()));
						}
					}
					cartListener.onCartUpdated(AppConfig.cateringList, 258, "258.00");
				} else {
					// The view passed here has id ll_del, so this call takes the delete branch for
					// the same position.
					onClicked(((CartViewHolder) v.getTag()).delLayout);
				}
				break;
			default:
				break;
			}
		}
	}

	public static class CartViewHolder {
		private TextView addButton;
		private TextView subButton;
		private TextView sub1Button;
		private TextView countText;
		private TextView goodsName;
		private TextView priceText;
		private ImageView goodsImage;
		private ImageView coolImage;
		private ImageView hotImage;
		private LinearLayout delLayout;
	}

	/**
	 * Receives the whole list after each delete, add or subtract.
	 */
	public interface CartListener {
		public void onCartUpdated(List<CateringsVo> vos, int cartCount,
				String cartTotal);
	}

	/**
	 * Toggles the selected flag of every coffee in every group whose id matches the item at
	 * select, whatever its attrs. A flag of 1 or 2 becomes 0; any other flag becomes 1 when attrs
	 * is "冷冷" and 2 otherwise.
	 */
	public void updateSelected(int select) {
		for (int i = 0; i < CoffeeIndexActivity1.coffeeGroups.size(); i++) {
			for (int j = 0; j < CoffeeIndexActivity1.coffeeGroups.get(i)
					.getCoffeeList().size(); j++) {
				if (CoffeeIndexActivity1.coffeeGroups.get(i).getCoffeeList()
						.get(j).getId() == AppConfig.cateringList.get(select)
						.getId()) {
					if (CoffeeIndexActivity1.coffeeGroups.get(i).getCoffeeList()
							.get(j).getSelected() == 1
							|| CoffeeIndexActivity1.coffeeGroups.get(i)
									.getCoffeeList().get(j).getSelected() == 2) {
						CoffeeIndexActivity1.coffeeGroups.get(i)
								.getCoffeeList().get(j).setSelected(0);

					} else {
						if (CoffeeIndexActivity1.coffeeGroups.get(i)
								.getCoffeeList().get(j).getAttrs().equals("冷冷")) {
							CoffeeIndexActivity1.coffeeGroups.get(i)
									.getCoffeeList().get(j).setSelected(1);
						} else {
							CoffeeIndexActivity1.coffeeGroups.get(i)
									.getCoffeeList().get(j).setSelected(2);
						}

					}
				}

			}
		}

	}

	public void setLastCount(int lastCount) {
		this.lastCount = lastCount;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		int count = getCount();
		if (lastCount > 0) {
			if (lastCount != count) {
				a();
			}
		}
		this.lastCount = count;
	}

	/**
	 * 设置合计listener
	 *
	 * @param totalListener
	 */
	public void setTotalListener(TotalListener totalListener) {
		this.totalListener = totalListener;
	}

	/**
	 * 合计金额改变时调用
	 *
	 * @param total
	 */
	public void notifyTotalChanged(String total) {
		// Without a listener, total changes are dropped silently.
		if (totalListener != null) {
			totalListener.onTotalChanged(total);
		}
	}

	/**
	 * 合计改变的listener
	 *
	 * @ClassName: TotalListener
	 */
	public interface TotalListener {
		public void onTotalChanged(String subTotal);
	}

}
