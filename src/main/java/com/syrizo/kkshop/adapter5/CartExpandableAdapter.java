/*
 * Supplies rows for an expandable cart list: each group is a CartGood headed by its supplier name,
 * and its children are that group's goods, drawn in one of three row layouts picked by childType
 * or by position. setCartGroups copies the groups and clones each good into goodsByGroup. getChild
 * hands those clones to the row holders, while per-group counters and the hasCheck flag are
 * written back onto the CartGood objects in cartGroups. getChildView builds or reuses a holder
 * kept as the row's tag and calls its bind, which fills the good and, on a group's last child, the
 * group totals and checkout button. Group positions past the cart groups map to rows of
 * recommended goods from setGoods, two per row.
 */
package com.syrizo.kkshop.adapter5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.a.a_2;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.model.GoodVo;
import com.syrizo.kkshop.model.category.GroupPriceVo;
import com.syrizo.kkshop.model.user.CartGood;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartExpandableAdapter extends a_2 {
    /**
     * Used to inflate every row layout and to format money strings through string resources.
     */
    private Context context;
    /**
     * The adapter's own list, cleared and refilled by setCartGroups. Binding reads totals, flags
     * and supplier names from these objects and writes counters back onto them.
     */
    private List<CartGood> cartGroups;
    // cloned copies of each group's goods, keyed by group position
    private HashMap<Integer, List<GoodVo>> goodsByGroup;
    /**
     * Overwritten with the group's isEnalbe value each time a last child binds. Nothing shown here
     * reads it.
     */
    private boolean groupEnabled;
    /**
     * Child view type given to every cart-group child: 0 selects the swipe layout and 1 the plain
     * layout in getChildView. It defaults to 0 until setChildType is called.
     */
    private int childType;
    /**
     * Recommended goods. GoodsHolder reads two consecutive entries per row from this list.
     */
    private List<GoodVo> goods;

    OnMessageListener messageListener;
    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    OnDeleteListener deleteListener;

    public interface OnCheckListener {
        void onCheck(String itemId, boolean isCheck, int position);
    }

    OnCheckListener checkListener;

    public void setCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setCountListener(OnCountListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountListener {
        void onCount(int parent, int child, int num);
    }

    OnCountListener countListener;
    public interface OnMessageListener {
        void onMessage(String msg);
    }

    public void setMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * Both lists and the map start empty, so the adapter reports no groups until setCartGroups is
     * called.
     */
    public CartExpandableAdapter(Context context, OnGoodClickListener goodClickListener) {
        this.context = context;
        cartGroups = new ArrayList<>();
        this.goodClickListener = goodClickListener;
        goods = new ArrayList<>();
        goodsByGroup = new HashMap<>();
    }

    /**
     * Each row holder implements this. getChildView calls bind after it creates or reuses the
     * holder, and isLast tells the holder to draw the group's totals and checkout area.
     */
    public interface ChildBinder {
        void bind(int groupPosition, int childPosition, boolean isLast);
    }

    /**
     * Replaces the adapter's list contents with the given entries. The caller's list is not kept,
     * only its elements.
     */
    public void setGoods(List<GoodVo> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
    }

    /**
     * Copies the groups, then builds one cloned goods list per group index, so goodsByGroup keys
     * run 0 to size-1 and line up with cartGroups positions.
     */
    public void setCartGroups(List<CartGood> cartGroups) {
        this.cartGroups.clear();
        this.cartGroups.addAll(cartGroups);
        int lenth = cartGroups.size();
        for (int i = 0; i < lenth; i++) {
            List<GoodVo> goodVo = new ArrayList<>();
            // Reads the goods list again from the passed-in list on each pass; it has the same
            // contents that were just copied into this.cartGroups.
            for(int j=0;j<cartGroups.get(i).getGoods().size();j++){
                try {
                    // The clone lets child rows use their own GoodVo objects instead of the ones
                    // held by the CartGood. If clone throws, that good is not added to the group's
                    // list.
                    goodVo.add((GoodVo) cartGroups.get(i).getGoods().get(j).clone());
                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                }
            }
            // put replaces the list stored under the same index on an earlier call.
            goodsByGroup.put(i, goodVo);
        }
    }

    /**
     * Takes effect for rows bound after the call, because getChildType reads this field on every
     * getChildView.
     */
    public void setChildType(int childType) {
        this.childType = childType;
    }

    @Override
    public int getGroupCount() {
        // Returns the cart group count; an empty list gives 0 groups.
        return cartGroups.size() > 0 ? cartGroups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Cart groups count their children from the original goods list. Any other position counts
        // rows of recommended goods.
        if (groupPosition < cartGroups.size()) {
            return cartGroups.get(groupPosition).getGoods().size();
        } else {
            // two recommended goods per row
            int size = goods.size();
            // Rounds up so that an odd last good gets its own row. For example, 5 goods give 5/2 =
            // 2, plus 1, so 3 rows; 4 goods give 2.
            return size % 2 == 0 ? size / 2 : size / 2 + 1;

        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Positions at or past the cart groups return null instead of indexing past the list.
        return (groupPosition >= cartGroups.size()) ? null : cartGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the cloned good from goodsByGroup, not the one inside the CartGood. Positions
        // past the cart groups return null.
        return (groupPosition >= cartGroups.size()) ? null : goodsByGroup.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they shift whenever the lists change, which matches
        // hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only unique within its group, since it is the child position alone.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions rather than identities, so the list cannot match rows across data
        // changes by id.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // Three child layouts: swipe (0), plain item (1) and recommended-goods pair (2). The
        // framework uses this count to keep recycled views apart by type.
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Every child of a cart group shares the one configured childType. Children of any later
        // group position are recommended-goods rows, type 2.
        return groupPosition < cartGroups.size() ? childType : 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Type 0 is a supplier header and type 1 belongs to positions past the cart groups.
        return groupPosition < cartGroups.size() ? 0 : 1;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Passes straight to the superclass combination of group and child ids.
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only type 0 is built here. For any other type the incoming convertView is returned as it
        // came.
        int type = getGroupType(groupPosition);
        switch (type) {
            case 0:
                GroupHolder groupHolder;
                // A new header view stores its GroupHolder as its tag, so a recycled view skips
                // the findViewById lookups.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.cartitemgroup, null);
                    groupHolder = new GroupHolder();
                    groupHolder.discountView = (TextView) convertView.findViewById(R.id.tv_discount);
                    groupHolder.postView = (TextView) convertView.findViewById(R.id.tv_post);
                    groupHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    groupHolder.marginView = convertView.findViewById(R.id.margingtop);
                    convertView.setTag(groupHolder);
                } else {
                    groupHolder = (GroupHolder) convertView.getTag();
                }
                // The first group's top spacer is hidden, so the list starts flush; every later
                // header keeps the gap that separates suppliers.
                if (groupPosition == 0) {
                    groupHolder.marginView.setVisibility(View.GONE);
                } else {
                    groupHolder.marginView.setVisibility(View.VISIBLE);
                }
                groupHolder.nameView.setText(cartGroups.get(groupPosition).getSupplier_name());
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The holder is chosen by child type. Each holder's constructor stores itself as the
        // view's tag, which is what the reuse branch reads back.
        ChildBinder holder = null;

        if (convertView == null) {
            switch (getChildType(groupPosition, childPosition)) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.cartitemgswipe, null);
                    holder = new CartSwipeHolder(convertView);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.cartitemgitem, null);
                    holder = new CartItemHolder(convertView);
                    break;
                case 2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.common_goods_adapter_item, null);
                    holder = new GoodsHolder(convertView);
                    break;
            }
        } else {
            // A recycled convertView comes from the same child type because getChildTypeCount and
            // getChildType keep types apart, so the tag cast matches the holder class.
            switch (getChildType(groupPosition, childPosition)) {
                case 0:
                    holder = (CartSwipeHolder) convertView.getTag();
                    break;
                case 1:
                    holder = (CartItemHolder) convertView.getTag();
                    break;
                case 2:
                    holder = (ChildBinder) convertView.getTag();
                    break;
            }
        }
        // Case 0 falls through into case 1. Swipe rows make both calls, while plain item rows and
        // goods rows make only the no-argument call.
        switch (getChildType(groupPosition, childPosition)) {
            case 0:
                a.a(convertView,groupPosition);
            case 1:
            case 2:
                a.a();
                break;
        }

        // Binding always runs, for new and reused views alike, so every view property set in bind
        // must be set on each path to clear values left by a recycled row.
        holder.bind(groupPosition, childPosition, isLastChild);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list never selects children; taps are handled by the click listeners each holder
        // attaches to its own views.
        return false;
    }

    @Override
    public int a(int position) {
        return R.id.swipe;
    }

    /**
     * Caches the supplier header's views. Only marginView and nameView are written in
     * getGroupView.
     */
    public class GroupHolder {
        private View marginView;
        private TextView nameView;
        private TextView postView;
        private TextView discountView;
    }

    /**
     * Binds one cart good in the plain layout with in-row plus and minus quantity buttons, a
     * checkbox and a delete area. When bound as the last child it also fills the group's totals
     * and checkout button.
     */
    public class CartItemHolder implements ChildBinder {
        final CartExpandableAdapter outer = CartExpandableAdapter.this;
        /**
         * Starts each bind from the group's stored flag, then ORs in this row's checkbox state.
         */
        private boolean hasCheck = false;
        private Button checkoutButton;
        private ImageView picView;
        private TextView taxAccountView;
        private TextView moneyView;
        private TextView taxView;
        TextView subView;
        private TextView addView;
        private View taxLine;
        private RelativeLayout accountsLayout;
        private TextView allAccountView;
        private TextView discountView;
        private TextView trueAllCountView;
        private TextView warningView;
        private ImageView saleStateView;
        private LinearLayout deleteLayout;
        EditText queryEdit;
        CheckBox checkBox;
        private ImageView activityView;
        private RelativeLayout clickLayout;

        /**
         * Stores the holder as the view's tag so getChildView can recover it when the view is
         * recycled.
         */
        public CartItemHolder(View convertView) {
            checkoutButton = (Button) convertView.findViewById(R.id.btn);
            checkBox = (CheckBox) convertView.findViewById(com.imagezoom.R.id.checkbox);
            picView = (ImageView) convertView.findViewById(R.id.iv_pic);
            addView = (TextView) convertView.findViewById(R.id.btn_add);
            moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            taxView = (TextView) convertView.findViewById(R.id.tv_tax);
            subView = (TextView) convertView.findViewById(R.id.btn_sub);
            accountsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_accounts);
            allAccountView = (TextView) convertView.findViewById(R.id.tv_allaccount);
            discountView = (TextView) convertView.findViewById(R.id.tv_discount);
            trueAllCountView = (TextView) convertView.findViewById(R.id.tv_trueallcrount);
            warningView = (TextView) convertView.findViewById(R.id.tv_wram);
            queryEdit = (EditText) convertView.findViewById(com.imagezoom.R.id.edit_query);
            activityView = (ImageView) convertView.findViewById(R.id.iv_activity);
            taxAccountView = (TextView) convertView.findViewById(R.id.tv_taxaccount);
            deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_del);
            saleStateView = (ImageView) convertView.findViewById(R.id.iv_salestate);
            clickLayout = (RelativeLayout) convertView.findViewById(R.id.rl_click);
            taxLine= convertView.findViewById(R.id.tax_line);
            convertView.setTag(this);
        }

        @Override
        public void bind(int groupPosition, final int childPosition, final boolean isLast) {
            // Cart child types only occur for positions inside cartGroups, so the cast is applied
            // to a real CartGood, not the null that getGroup returns past the list.
            CartGood cartGroup = (CartGood) getGroup(groupPosition);
            // The group's checked-row and checked-goods counters restart at zero when the first
            // child binds. Each checked child then adds one and its qty while binding.
            if (childPosition==0) {
                cartGroup.setCheckCount(0);
                cartGroup.setCheckGoodCount(0);
            }
            // Sets the same label in both branches; only enabled state, clickability, background
            // and tag differ with allow_checkout.
            if (cartGroup.isAllow_checkout()) {
                checkoutButton.setText("\u53bb\u7ed3\u7b97");
                checkoutButton.setEnabled(true);
                checkoutButton.setClickable(true);
                checkoutButton.setBackgroundResource(R.drawable.common_button_selector);
            } else {
                checkoutButton.setText("\u53bb\u7ed3\u7b97");
                checkoutButton.setClickable(false);
                checkoutButton.setTag(false);
                checkoutButton.setEnabled(false);
                checkoutButton.setBackgroundResource(R.drawable.unclickbtnshape);
            }
            // On the last child the button tag becomes the group position; otherwise it is -1.
            // Every bind therefore ends with an Integer tag, replacing the false set just above
            // for groups that cannot check out.
            if (isLast == true) {
                checkoutButton.setTag(groupPosition);
                accountsLayout.setVisibility(View.VISIBLE);
                // Totals come from the group, not from summing rows: goods amount, order amount,
                // promotion shown with a leading minus, and import price, each passed through
                // formatMoney into money_str.
                allAccountView.setText(context.getString(R.string.money_str, AppUtils2.formatMoney(cartGroup.getGoods_amout())));
                trueAllCountView.setText(context.getString(R.string.money_str, AppUtils2.formatMoney(cartGroup.getOrder_amout())));
                discountView.setText("-" + context.getString(R.string.money_str, AppUtils2.formatMoney(cartGroup.getPromotion())));
                taxAccountView.setText(context.getString(R.string.money_str, AppUtils2.formatMoney(cartGroup.getImport_price())));

                // Stores the group's isEnalbe flag in groupEnabled and shows the group message
                // only when that flag is true.
                if (groupEnabled = cartGroup.isEnalbe()) {
                    warningView.setText(cartGroup.getMessage());

                    warningView.setVisibility(View.VISIBLE);

                } else {
                    warningView.setVisibility(View.GONE);
                }
            } else {
                checkoutButton.setTag(-1);
                accountsLayout.setVisibility(View.GONE);
                warningView.setVisibility(View.GONE);


            }
            // The group's stored hasCheck value is the starting point, so a checked row bound
            // earlier in the same pass carries over to later rows.
            hasCheck = cartGroups.get(groupPosition).isHasCheck();
            // This is the clone from goodsByGroup, so changes made to it here do not reach the
            // GoodVo inside the CartGood.
            GoodVo goodVo = (GoodVo) getChild(groupPosition, childPosition);
            AppUtils2.displayImage2(goodVo.getImage(), picView);
            // A checked good adds 1 to the group's checked-row count and its qty to the
            // checked-goods count. For example, checked rows with qty 2 and 1 give checkCount 2
            // and checkGoodCount 3 once both have bound.
            if (1 == goodVo.getIs_check()) {
                checkBox.setChecked(true);
                cartGroup.setCheckCount(cartGroup.getCheckCount() + 1);
                cartGroup.setCheckGoodCount(cartGroup.getCheckGoodCount() + goodVo.getQty());
            } else {
                checkBox.setChecked(false);
            }
            // The listener is attached before the sold-out check below, because performClick there
            // runs whichever listener is set at that moment.
            checkBox.setOnClickListener(new GoodCheckListener(this,goodVo,groupPosition));
            // A good shows a status icon when it is out of stock (store_num below 1) or when its
            // status is 0; the sold-out icon takes priority when both hold.
            if (goodVo.getStore_num() < 1 || goodVo.getStatus() == 0) {
                saleStateView.setVisibility(View.VISIBLE);
                if (goodVo.getStore_num() < 1) {
                    saleStateView.setImageResource(R.drawable.sould_out_icon);
                    if (1 == goodVo.getIs_check()) {
                        // performClick toggles the box and runs the listener attached above,
                        // returning true since a listener is set, so the box then ends unchecked.
                        // The box and row are then disabled so the good cannot be checked again.
                        checkBox.setChecked(!checkBox.performClick());
                    }
                    checkBox.setEnabled(false);
                    clickLayout.setEnabled(false);
                } else if (goodVo.getStatus() == 0) {
                    saleStateView.setImageResource(R.drawable.off_icon);

                }
                // A good with status 0 but stock above 0 keeps its checkbox and row enabled and
                // only shows the off-shelf icon.
                if (goodVo.getStore_num() > 0) {
                    checkBox.setEnabled(true);
                    clickLayout.setEnabled(true);
                }
            } else {

                    saleStateView.setVisibility(View.GONE);
                    checkBox.setEnabled(true);
                    clickLayout.setEnabled(true);
            }
            // The unit price comes from sale_price. The quantity field shows qty as plain text.
            moneyView.setText(context.getString(R.string.money_str, AppUtils2.formatMoney(goodVo.getSale_price())));
            queryEdit.setText(String.valueOf(goodVo.getQty()));
            // The activity badge shows only for an active_id of 1 or more.
            if (goodVo.getActive_id() < 1) {
                activityView.setVisibility(View.GONE);
            } else {
                activityView.setVisibility(View.VISIBLE);
            }
            // OR keeps the flag true once any row in the group has reported a checked box; the
            // result is written back onto the group for the next row's bind.
            hasCheck = hasCheck | checkBox.isChecked();
            cartGroups.get(groupPosition).setHasCheck(hasCheck);
            // Each bind builds new listeners carrying the current good and positions, so a
            // recycled row never acts on the good it showed before.
            checkoutButton.setOnClickListener(new PositionClickListener(this,groupPosition));
            addView.setTag(this);
            addView.setOnClickListener(new PlusClickListener(this,goodVo,groupPosition,childPosition));
            // Minus is enabled only above 1, so this row's decrement control stays off at a
            // quantity of 1.
            if (goodVo.getQty() > 1) {
                subView.setEnabled(true);
            } else {
                subView.setEnabled(false);
            }
            subView.setOnClickListener(new MinusClickListener(this,goodVo,groupPosition,childPosition));
            deleteLayout.setOnClickListener(new RemoveClickListener(this,goodVo));

            // The last child decides the checkout button's final state after the per-row flags
            // have been merged.
            if (isLast == true) {
                if (!hasCheck) {
                    // If no bound row reported a check, scans every cloned good in the group; any
                    // is_check of 1 sets hasCheck to true.
                    List<GoodVo> goodVos = goodsByGroup.get(groupPosition);
                    for (GoodVo vo : goodVos) {
                        hasCheck = hasCheck | vo.getIs_check() == 1 ? true : false;
                    }
                }
                // When isEnalbe is true the message is shown and the button keeps the state set by
                // allow_checkout above.
                if (groupEnabled = cartGroup.isEnalbe()) {
                    warningView.setText(cartGroup.getMessage());
                    warningView.setVisibility(View.VISIBLE);
                    if ((cartGroup.getCheckCount() == 1) && (cartGroup.getCheckGoodCount() == 1)) {

                    }

                } else {
                    warningView.setVisibility(View.GONE);

                    // Without a checked good the button is disabled whatever allow_checkout says.
                    // With one, allow_checkout alone decides.
                    if (!hasCheck) {
                        checkoutButton.setEnabled(false);
                        checkoutButton.setBackgroundResource(R.drawable.unclickbtnshape);
                    } else {
                        if (cartGroup.isAllow_checkout()) {
                            checkoutButton.setEnabled(true);
                            checkoutButton.setBackgroundResource(R.drawable.common_button_selector);
                        } else {
                            checkoutButton.setEnabled(false);
                            checkoutButton.setBackgroundResource(R.drawable.unclickbtnshape);
                        }
                    }

                }
            }
            // The tax line is hidden when the group's need_import_price is true and shown
            // otherwise.
            if (cartGroup.isNeed_import_price()){
                taxLine.setVisibility(View.GONE);
            }else {
                taxLine.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Binds one cart good in the swipe layout, showing name and a quantity label instead of plus
     * and minus buttons. On the last child it also fills the group's totals and checkout button.
     */
    public class CartSwipeHolder implements ChildBinder {
        final CartExpandableAdapter outer = CartExpandableAdapter.this;
        private boolean hasCheck = false;
        private Button checkoutButton;
        private ImageView picView;
        private ImageView activityView;
        private TextView nameView;
        private TextView taxAccountView;
        private TextView moneyView;
        private TextView taxView;
        private TextView countView;
        private View taxLine;
        private RelativeLayout accountsLayout;
        private TextView allAccountView;
        private TextView discountView;
        private TextView trueAllCountView;
        private TextView warningView;
        private ImageView saleStateView;
        private LinearLayout deleteLayout;
        CheckBox checkBox;
        private RelativeLayout goodsLayout;
        private RelativeLayout clickLayout;


        public CartSwipeHolder(View convertView) {
            checkoutButton = (Button) convertView.findViewById(R.id.btn);
            checkBox = (CheckBox) convertView.findViewById(com.imagezoom.R.id.checkbox);
            picView = (ImageView) convertView.findViewById(R.id.iv_pic);
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
            moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            taxView = (TextView) convertView.findViewById(R.id.tv_tax);
            countView = (TextView) convertView.findViewById(R.id.tv_count);
            accountsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_accounts);
            allAccountView = (TextView) convertView.findViewById(R.id.tv_allaccount);
            discountView = (TextView) convertView.findViewById(R.id.tv_discount);
            trueAllCountView = (TextView) convertView.findViewById(R.id.tv_trueallcrount);
            warningView = (TextView) convertView.findViewById(R.id.tv_wram);
            goodsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_goods);
            activityView = (ImageView) convertView.findViewById(R.id.iv_activity);
            taxAccountView = (TextView) convertView.findViewById(R.id.tv_taxaccount);
            deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_del);
            saleStateView = (ImageView) convertView.findViewById(R.id.iv_salestate);
            clickLayout = (RelativeLayout) convertView.findViewById(R.id.rl_click);
            taxLine= convertView.findViewById(R.id.tax_line);
            convertView.setTag(this);
            // goodsLayout carries the holder as its tag as well, alongside the root view.
            goodsLayout.setTag(this);
            // The delete listener is attached once per view here, not per bind; bind instead
            // refreshes deleteLayout's tag with the current good.
            deleteLayout.setOnClickListener(new TagClickListener(this,CartExpandableAdapter.this));
        }

        @Override
        public void bind(final int groupPosition, final int childPosition, final boolean isLast) {
            CartGood cartGroup = (CartGood) getGroup(groupPosition);
            // Restarts the group's checked-row and checked-goods counters when the first child
            // binds; each checked row below adds to them.
            if (childPosition==0) {
                cartGroup.setCheckCount(0);
                cartGroup.setCheckGoodCount(0);
            }
            // Logs the last-child flag and both positions for every bind.
            LogUtil.log("chc","chc----islast"+isLast+"::"+groupPosition + ":::p" + childPosition);
            if (isLast == true) {
                // The last child tags the button with the group position as a String, unlike the
                // Integer tag used by the plain holder.
                checkoutButton.setTag(groupPosition + "");
                accountsLayout.setVisibility(View.VISIBLE);
                allAccountView.setText(context.getString(R.string.money_str, AppUtils2.formatMoney(cartGroup.getGoods_amout())));
                trueAllCountView.setText(context.getString(R.string.money_str, AppUtils2.formatMoney(cartGroup.getOrder_amout())));
                // A positive promotion is shown as its absolute value after a minus sign. Zero or
                // a negative value shows a minus before a fixed 0.00 amount.
                if (cartGroup.getPromotion() > 0) {
                    discountView.setText("-" + context.getString(R.string.money_str, AppUtils2.formatMoney(Math.abs(cartGroup.getPromotion()))));
                } else {
                    discountView.setText("-" + context.getString(R.string.money_str, "0.00"));
                }
                taxAccountView.setText(context.getString(R.string.money_str, AppUtils2.formatMoney(cartGroup.getImport_price())));
                if (groupEnabled = cartGroup.isEnalbe()) {
                    warningView.setText(cartGroup.getMessage());
                    warningView.setVisibility(View.VISIBLE);
                } else {
                    warningView.setVisibility(View.GONE);

                }
            } else {
                checkoutButton.setTag(-1);
                accountsLayout.setVisibility(View.GONE);
                warningView.setVisibility(View.GONE);
            }


            // The good is the clone from goodsByGroup, read before the group's stored hasCheck
            // flag.
            final GoodVo goodVo = (GoodVo) getChild(groupPosition, childPosition);
            hasCheck = cartGroups.get(groupPosition).isHasCheck();
            AppUtils2.displayImage2(goodVo.getImage(), picView);

            if (1 == goodVo.getIs_check()) {
                checkBox.setChecked(true);
                cartGroup.setCheckCount(cartGroup.getCheckCount() + 1);
                cartGroup.setCheckGoodCount(cartGroup.getCheckGoodCount() + goodVo.getQty());
            } else {
                checkBox.setChecked(false);

            }
            // Attached before the sold-out check so that performClick below runs this listener.
            checkBox.setOnClickListener(new GoodCheckChangeListener(this,goodVo,groupPosition));
            // Out of stock or status 0 shows a status icon. When out of stock and checked,
            // performClick toggles the box and, returning true, the box ends unchecked; then the
            // box and row are disabled.
            if (goodVo.getStore_num() < 1 || goodVo.getStatus() == 0) {
                saleStateView.setVisibility(View.VISIBLE);
                if (goodVo.getStore_num() < 1) {
                    saleStateView.setImageResource(R.drawable.sould_out_icon);
                    if (1 == goodVo.getIs_check()) {
                        checkBox.setChecked(!checkBox.performClick());
                    }
                    checkBox.setEnabled(false);
                    clickLayout.setEnabled(false);
                } else if (goodVo.getStatus() == 0) {
                    saleStateView.setImageResource(R.drawable.off_icon);

                }
                if (goodVo.getStore_num() > 0) {
                    checkBox.setEnabled(true);
                    clickLayout.setEnabled(true);
                }
            } else {
                saleStateView.setVisibility(View.GONE);
                // When the good needs no icon, the box and row are re-enabled only with stock
                // above 0; a recycled row that had been disabled stays disabled otherwise.
                if (goodVo.getStore_num() > 0) {
                    checkBox.setEnabled(true);
                    clickLayout.setEnabled(true);
                }
            }
            nameView.setText(goodVo.getName());
            moneyView.setText(context.getString(R.string.money_str, AppUtils2.formatMoney(goodVo.getSale_price())));
            // The quantity label is formatted through the total_num string resource with qty.
            countView.setText(context.getString(R.string.total_num, goodVo.getQty()));
            if (goodVo.getActive_id() < 1) {
                activityView.setVisibility(View.GONE);
            } else {
                activityView.setVisibility(View.VISIBLE);
            }
            // ORs this good's is_check into the group's running flag and stores it back, so later
            // rows and the last-child check see it.
            hasCheck = hasCheck | goodVo.getIs_check() == 1 ? true : false;
            cartGroups.get(groupPosition).setHasCheck(hasCheck);
            // Every bind replaces these listeners with ones built from the current good, so a
            // recycled row never reports the previous good.
            goodsLayout.setOnClickListener(new FavoriteClickListener(this,goodVo));
            clickLayout.setOnClickListener(new CheckToggleListener(this));
            // The delete listener set in the constructor reads the good from this tag, so the tag
            // has to be refreshed on each bind.
            deleteLayout.setTag(goodVo);
            picView.setOnClickListener(new WishlistClickListener(this,goodVo));
            nameView.setOnClickListener(new ShareClickListener(this,goodVo));
            checkoutButton.setOnClickListener(new PositionSelectListener(this,groupPosition));
            if (cartGroup.isNeed_import_price()){
                taxLine.setVisibility(View.GONE);
            }else {
                taxLine.setVisibility(View.VISIBLE);
            }
            // Sets the button's enabled state and tag from allow_checkout before the last-child
            // branch below, which can override both.
            if (cartGroup.isAllow_checkout()) {
                checkoutButton.setText("\u53bb\u7ed3\u7b97");
                checkoutButton.setEnabled(true);
                checkoutButton.setClickable(true);
                checkoutButton.setBackgroundResource(R.drawable.common_button_selector);
            } else {
                checkoutButton.setText("\u53bb\u7ed3\u7b97");
                checkoutButton.setClickable(false);
                checkoutButton.setTag(false);
                checkoutButton.setEnabled(false);
                checkoutButton.setBackgroundResource(R.drawable.unclickbtnshape);
            }
            // Sets the String group position tag again, because the allow_checkout block just
            // above may have replaced it with false.
            if (isLast == true) {
                checkoutButton.setTag(groupPosition + "");
                // When no bound row reported a check, scans every cloned good of the group for an
                // is_check of 1.
                if (!hasCheck) {
                    List<GoodVo> goodVos = goodsByGroup.get(groupPosition);
                    for (GoodVo vo : goodVos) {
                        hasCheck = hasCheck | vo.getIs_check() == 1 ? true : false;
                    }
                }
                // No checked good disables the button on the last row. Otherwise it keeps the
                // state set by allow_checkout.
                if (!hasCheck) {
                    checkoutButton.setEnabled(false);
                    checkoutButton.setBackgroundResource(R.drawable.unclickbtnshape);
                } else {
                    // With a checked good, a true isEnalbe shows the group message; a false one
                    // hides it and retags the button -1. For example, a last child with one
                    // checked good and isEnalbe false ends with tag -1.
                    if (groupEnabled = cartGroup.isEnalbe()) {

                        warningView.setText(cartGroup.getMessage());
                        warningView.setVisibility(View.VISIBLE);
                        if ((cartGroup.getCheckCount() == 1) && (cartGroup.getCheckGoodCount() == 1)) {

                        }

                    } else {
                        checkoutButton.setTag(-1);
                        warningView.setVisibility(View.GONE);

                    }
                }

            } else {
                // Non-last rows never show the warning. Their button tag is left at -1, or at
                // false when the group cannot check out.
                warningView.setVisibility(View.GONE);
            }

        }
    }

    // shows two recommended goods side by side per row
    public class GoodsHolder implements ChildBinder {
        /**
         * Holds the two halves of a recommended-goods row; the right half is hidden when the list
         * has an odd count and this is the last row.
         */
        final CartExpandableAdapter outer = CartExpandableAdapter.this;
        private ImageView picView;
        private TextView priceView;
        private ImageView taxTypeView;
        private TextView nameView;
        private ImageView overseaTypeView;
        private ImageView actionView;
        private ImageView freeShipView;
        private ImageView pic2View;
        private TextView name2View;
        private TextView price2View;
        private ImageView taxType2View;
        private ImageView overseaType2View;
        private ImageView action2View;
        private ImageView freeShip2View;
        private FrameLayout rightFrame;
        private FrameLayout leftFrame;


        /**
         * Tags the view with this holder so getChildView can reuse it for later recommended rows.
         */
        public GoodsHolder(View convertView) {
            taxTypeView = (ImageView) convertView.findViewById(R.id.common_goods_item_type_tax);
            overseaTypeView = (ImageView) convertView.findViewById(R.id.common_goods_item_type_oversea);
            actionView = (ImageView) convertView.findViewById(R.id.common_goods_item_action);
            freeShipView = (ImageView) convertView.findViewById(R.id.common_goods_item_free_ship);
            picView = (ImageView) convertView.findViewById(R.id.common_goods_item_imageview);
            nameView = (TextView) convertView.findViewById(R.id.common_goods_item_name);
            priceView = (TextView) convertView.findViewById(R.id.common_goods_item_price);
            taxType2View = (ImageView) convertView.findViewById(R.id.common_goods_item_type_tax2);
            overseaType2View = (ImageView) convertView.findViewById(R.id.common_goods_item_type_oversea2);
            action2View = (ImageView) convertView.findViewById(R.id.common_goods_item_action2);
            freeShip2View = (ImageView) convertView.findViewById(R.id.common_goods_item_free_ship2);
            pic2View = (ImageView) convertView.findViewById(R.id.common_goods_item_imageview2);
            name2View = (TextView) convertView.findViewById(R.id.common_goods_item_name2);
            price2View = (TextView) convertView.findViewById(R.id.common_goods_item_price2);
            rightFrame = (FrameLayout) convertView.findViewById(R.id.goods_item_right_framelayout);
            leftFrame = (FrameLayout) convertView.findViewById(R.id.goods_item_left_framelayout);
            convertView.setTag(this);
        }

        @Override
        public void bind(final int groupPosition, final int childPosition, boolean isLastChild) {
            // The tax and oversea badges are hidden for both halves on every bind.
            taxTypeView.setVisibility(View.GONE);
            overseaTypeView.setVisibility(View.GONE);
            taxType2View.setVisibility(View.GONE);
            overseaType2View.setVisibility(View.GONE);
            // The list size decides whether a right-hand good exists for this row.
            final int size = goods.size();
            GoodVo goodVo;
            // Row n shows goods[2n] on the left. For example, row 2 shows goods[4].
            goodVo = goods.get(childPosition * 2);
            nameView.setText(goodVo.getName());
            leftFrame.setOnClickListener(new SubscribeClickListener(this,goodVo));
            // Active goods show sale_price and the action badge. Otherwise the price depends on
            // login and user group, shown with the action badge hidden.
            if (goodVo.getIs_active() == 1) {
                priceView.setText(AppUtils2.formatMoney(goodVo.getSale_price()));
                actionView.setVisibility(View.VISIBLE);
            } else {
                actionView.setVisibility(View.GONE);
                if (AppUtils2.isLoggedIn()) {
                    boolean isShowGoodTav = false;
                    // A logged-in user whose group id is "1" sees group_price only when the good
                    // lists a group price entry with id "1". Everyone else sees shop_price.
                    if ("1".equals(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id()) && goodVo.getGroupPriceVos().size() > 0) {
                        for (GroupPriceVo groupPriceVo : goodVo.getGroupPriceVos()) {
                            if ("1".equals(groupPriceVo.getId())) {
                                isShowGoodTav = true;
                                break;
                            }
                        }
                    }
                    if (isShowGoodTav) {
                        priceView.setText(AppUtils2.formatMoney(goodVo.getGroup_price()));
                    } else {
                        priceView.setText(AppUtils2.formatMoney(goodVo.getShop_price()));
                    }
                } else {
                    priceView.setText(AppUtils2.formatMoney(goodVo.getShop_price()));
                }
            }

            AppUtils2.displayImage2(goodVo.getImage(), picView);

            if (goodVo.getIs_free() == 1) {
                freeShipView.setVisibility(View.VISIBLE);
            } else {
                freeShipView.setVisibility(View.GONE);
            }

            // Row n's right good is goods[2n+1]. With 5 goods, row 2 asks for index 5, which is
            // past the last index 4, so the right half is hidden.
            if (childPosition * 2 + 1 > size - 1) {
                rightFrame.setVisibility(View.GONE);

            } else {
                // goodVo now refers to the right-hand good, so every use below fills the second
                // half.
                goodVo = goods.get(childPosition * 2 + 1);
                rightFrame.setOnClickListener(new CollectClickListener(this,goodVo));
                rightFrame.setVisibility(View.VISIBLE);
                name2View.setText(goodVo.getName());

                if (goodVo.getIs_active() == 1) {
                    price2View.setText(AppUtils2.formatMoney(goodVo.getSale_price()));
                    action2View.setVisibility(View.VISIBLE);
                } else {
                    action2View.setVisibility(View.GONE);

                    if (AppUtils2.isLoggedIn()) {
                        // For the right half a group-"1" user sees group_price whenever it is
                        // above 0, with no check of the good's group price entries.
                        boolean isShowGoodTav = ("1".equals(KKshopApplication.getAppInstance().getUserLoginVo().getGroup_id()) ? goodVo.getGroup_price() > 0 : false) ? true : false;
                        if (isShowGoodTav) {
                            price2View.setText(AppUtils2.formatMoney(goodVo.getGroup_price()));
                        } else {
                            price2View.setText(AppUtils2.formatMoney(goodVo.getShop_price()));
                        }
                    } else {
                        price2View.setText(AppUtils2.formatMoney(goodVo.getShop_price()));
                    }
                }
                AppUtils2.displayImage2(goodVo.getImage(), pic2View);
                if (goodVo.getIs_free() == 1) {
                    freeShip2View.setVisibility(View.VISIBLE);
                } else {
                    freeShip2View.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Given to the constructor and kept in goodClickListener.
     */
    public interface OnGoodClickListener {
        void onGoodClick(GoodVo goodVo);
    }

    OnGoodClickListener goodClickListener;

}
