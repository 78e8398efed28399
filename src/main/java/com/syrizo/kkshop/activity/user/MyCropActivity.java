/*
 * Builds a "my harvest" profile screen. onCreate sets the image options, shows a loading state,
 * binds the header views and asks ApiClient for the data, and the reply comes back through
 * handleMessage2. A reply with what 106 and a UserMyCropVo goes to showUserInfo, which fills the
 * header and inflates rows of nine stat items into successLayout, passing each count view to
 * setCountText. Every item view carries its index as a string tag, and CropClickListener maps tag
 * plus column mode to a target screen, most of them started for a result. onActivityResult then
 * rewrites the count views that setCountText stored in fields, so it relies on showUserInfo having
 * run first.
 */
package com.syrizo.kkshop.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.joooonho.SelectableRoundedImageView;
import com.syrizo.kkshop.AdsActivity;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.ThrottledClickListener;
import com.syrizo.kkshop.activity.BaseSwipeBackActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.model.user.UserMyCropVo;
import com.syrizo.kkshop.util.DateFormatter;
import com.syrizo.kkshop.util.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyCropActivity extends BaseSwipeBackActivity {
    private ApiClient userPresenter;
    private ImageView backButton16, shareButton;
    private DateFormatter timeFormatter = new DateFormatter();
    /**
     * The count-view fields are assigned only inside setCountText and read in onActivityResult, so
     * they stay null until a successful reply has been shown.
     */
    private TextView firstShopView, nameView, goodsCountView, collectionCountView,tagsCountView,attentionCountView,fansCountView,articleCountView;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private SelectableRoundedImageView avatarView;
    private LinearLayout successLayout;
    /**
     * Both flags are only ever set to true, in the honor branch of showUserInfo, where together
     * they pick the honor label.
     */
    private boolean isVip=false,isAgent=false;
    /**
     * picIds and detailSuccess are parallel arrays indexed 0..8. The same index becomes each
     * item's tag, which CropClickListener matches, and the case number in setCountText, so
     * reordering one array means changing all three places.
     */
    private int[] picIds = {
            R.drawable.mycrop_vip,
            R.drawable.mycrop_shopstore,
            R.drawable.mycrop_book,
            R.drawable.mycrop_honor,
            R.drawable.mycrop_zan,
            R.drawable.mycrop_essay,
            R.drawable.mycrop_fans,
            R.drawable.mycrop_attention,
            R.drawable.mycrop_tag,
    };


    private String[] detailSuccess = {"黑丝卡帮我节省了", "收藏的商品", "收藏的攻略", "我的荣誉", "我被赞了", "发布的攻略", "我的粉丝", "关注的人", "关注的标签"};
    /**
     * Set in showUserInfo only when the vo has an honor part; otherwise it stays null and is still
     * passed as "ads_url" when the honor item is clicked.
     */
    private String shareUrl;


    /**
     * Running item position shared by both columns of the row loop in showUserInfo.
     */
    private int itemIndex;

    public MyCropActivity() {
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mycrop_main;
    }


    @Override
    public void handleMessage2(Message msg) {
        hideLoading();
        switch (msg.what) {
            case 106:
                if (msg.obj != null) {
                    UserMyCropVo userMyCropVo = (UserMyCropVo) msg.obj;
                    showUserInfo(userMyCropVo);
                }else {
                    showErrorView();
                }
                break;
            case 0:
                showErrorView();
                break;
            case 505:
                showErrorView();
                break;
            default:
                break;
        }
    }

    private void showUserInfo(UserMyCropVo vo){
        if(vo.getUserHonorVo() != null){
            // The logged-in user's id is appended directly to the experience link, with no
            // separator added here.
            shareUrl=vo.getUserHonorVo().getExperience_link()+KKshopApplication.getAppInstance().getUserLoginVo().getId();
        }
        // An empty time or "0" gives an empty date. Any other value is parsed as a long and
        // formatted by formatDateDots, so non-numeric text throws NumberFormatException.
        String mDay = (!TextUtils.isEmpty(vo.getTime()) && !vo.getTime().equals("0")) ? timeFormatter.formatDateDots(Long.parseLong(vo.getTime())) : "";
        firstShopView.setText(String.format(getResources().getString(R.string.first_shop), mDay));

        if(KKshopApplication.getAppInstance().getUserLoginVo()!=null&&!TextUtils.isEmpty(KKshopApplication.getAppInstance().getUserLoginVo().getDisplayName())){
            nameView.setText(KKshopApplication.getAppInstance().getUserLoginVo().getDisplayName());
        }

        if(KKshopApplication.getAppInstance().currentUser != null && !TextUtils.isEmpty(KKshopApplication.getAppInstance().getUserLoginVo().getAvatar())){
            imageLoader.displayImage(KKshopApplication.getAppInstance().getUserLoginVo().getAvatar(),avatarView, displayOptions);
        }

        TextView details = null, myhonor = null, honor = null, details2 = null, count = null, count2 = null;
        View v1, v2;
        ImageView img3, img4;

        // Trace of the loop: row 0 fills items 0 and 1, row 1 items 2 and 3, row 2 items 4 and 5,
        // row 3 items 6 and 7. Row 4 fills only item 8; itemIndex then reaches 9 and the loop
        // breaks, giving five rows.
        itemIndex = 0;
        // each row holds two items, the last row only one
        for (int row = 0; row <= 4; row++) {
            // Inflated with a null parent; each row is added to successLayout only once both of
            // its halves are filled.
            v1 = LayoutInflater.from(MyCropActivity.this).inflate(R.layout.mysuccess_linear_item, null);
            details = (TextView) v1.findViewById(R.id.detailsuccess);
            count = (TextView) v1.findViewById(R.id.count);
            v2 = v1.findViewById(R.id.line2);//线
            details2 = (TextView) v1.findViewById(R.id.detailsuccess2);
            count2 = (TextView) v1.findViewById(R.id.count2);
            myhonor = (TextView) v1.findViewById(R.id.myhonor);//我的荣誉
            honor = (TextView) v1.findViewById(R.id.honor);
            img3 = (ImageView) v1.findViewById(R.id.tagimg);
            img4 = (ImageView) v1.findViewById(R.id.tagimg2);

            details.setText(detailSuccess[itemIndex]);
            // The same index tag goes on the label, icon and count, so clicking any of the three
            // dispatches to the same target.
            details.setTag(itemIndex + "");
            img3.setTag(itemIndex + "");
            count.setTag(itemIndex + "");

            img3.setImageResource(picIds[itemIndex]);

            setCountText(itemIndex,vo,count);

            // Item 4 loses its compound drawables. Its tag "4" has no entry in CropClickListener,
            // so clicking it does nothing.
            if (itemIndex == 4) {
                details.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            }

            // Left-column items use mode 0; their indices are always even: 0, 2, 4, 6, 8.
            img3.setOnClickListener(new  CropClickListener(img3,0));
            details.setOnClickListener(new  CropClickListener(details,0));
            count.setOnClickListener(new  CropClickListener(count,0));

            itemIndex = itemIndex + 1;
            // After item 8 the right half (icon, label, divider, count) is hidden, and the row is
            // added here because the break skips the addView at the end of the loop.
            if (itemIndex == 9) {
                img4.setVisibility(View.GONE);
                details2.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                count2.setVisibility(View.GONE);
                successLayout.addView(v1);
                break;
            }
            // Index 3 is the right slot of row 1. The honor item shows honor text in place of a
            // count, which is also why setCountText has nothing for case 3.
            if ((itemIndex == 3)) {
                // 我的荣誉字样
                honor.setTag(itemIndex + "");
                honor.setOnClickListener(new  CropClickListener(honor,1));
                myhonor.setTag(itemIndex + "");
                myhonor.setOnClickListener(new  CropClickListener(myhonor,1));
                myhonor.setVisibility(View.VISIBLE);
                String vipLeavel = getResources().getString(R.string.vip_level);
                // vip_level is formatted only when the agent level is non-empty; otherwise the
                // resource text is used as it stands.
                if(vo.getUserHonorVo() != null && !TextUtils.isEmpty(vo.getUserHonorVo().getAgent_level())){
                    vipLeavel=TextUtils.isEmpty(vo.getUserHonorVo().getAgent_level())?String.format(vipLeavel, "1"):String.format(vipLeavel,vo.getUserHonorVo().getAgent_level());
                }

                SpannableString text = new SpannableString(vipLeavel);
                // The first and second characters get separate styles, so vipLeavel must have at
                // least two characters or setSpan throws IndexOutOfBoundsException.
                text.setSpan(new TextAppearanceSpan(MyCropActivity.this, R.style.style0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new TextAppearanceSpan(MyCropActivity.this, R.style.style1), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                myhonor.setText(text, TextView.BufferType.SPANNABLE);

                // isVip comes from group id "1" and isAgent from is_agent "1". The four checks
                // below pick exactly one label: both, member only, agent only, or neither.
                if(vo.getUserHonorVo() != null && !TextUtils.isEmpty(vo.getUserHonorVo().getGroup_id())){
                    if(vo.getUserHonorVo().getGroup_id().equals("1")){
                        isVip=true;
                    }
                }
                if(vo.getUserHonorVo() != null && !TextUtils.isEmpty(vo.getUserHonorVo().getIs_agent())){
                    if(vo.getUserHonorVo().getIs_agent().equals("1")){
                        isAgent=true;
                    }
                }
                // INVISIBLE keeps the count's space in the row while the honor text is shown in
                // its place.
                count2.setVisibility(View.INVISIBLE);
                honor.setVisibility(View.VISIBLE);
                if(isVip&&isAgent){
                    honor.setText("黑丝会员、达人");
                }
                if(isVip&&!isAgent){
                    honor.setText("黑丝会员");
                }
                if(!isVip&&isAgent){
                    honor.setText("达人");
                }
                if(!isVip&&!isAgent){
                    honor.setText("普通用户");
                }
            }
            // Right slot of the row; here itemIndex is always odd: 1, 3, 5 or 7.
            details2.setText(detailSuccess[itemIndex]);
            details2.setTag(itemIndex + "");
            img4.setTag(itemIndex + "");
            count2.setTag(itemIndex + "");
            img4.setImageResource(picIds[itemIndex]);
            setCountText(itemIndex,vo,count2);
            itemIndex = itemIndex + 1;
            // Right-column items use mode 1.
            img4.setOnClickListener(new  CropClickListener(img4,1));
            details2.setOnClickListener(new  CropClickListener(details2,1));
            count2.setOnClickListener(new  CropClickListener(count2,1));
            successLayout.addView(v1);
        }
    }
    /**
     * Writes the vo value matching the item index only when it is non-empty, otherwise leaving the
     * layout's own text. For indices 1, 2, 5, 6, 7 and 8 it also keeps the view in a field so
     * onActivityResult can update it later.
     */
    private void setCountText(int type,UserMyCropVo vo,TextView count){
        switch (type){
            case 0:
                //show money saved by vipCard
                if(!TextUtils.isEmpty(vo.getMoney())){
                    count.setText(vo.getMoney());
                }
                break;
            case 1:
                //show goods count
                if(!TextUtils.isEmpty(vo.getGoods_count())){
                    count.setText(vo.getGoods_count());
                }
                goodsCountView=count;
                break;
            case 2:
                if(!TextUtils.isEmpty(vo.getArticle_collection_count()))
                    count.setText(vo.getArticle_collection_count());
                collectionCountView=count;
                break;
            case 3:
                break;
            case 4:
                //show  my be_like_count
                if(!TextUtils.isEmpty(vo.getBe_like_count())){
                    count.setText(vo.getBe_like_count());
                }
                break;
            case 5:
                if(!TextUtils.isEmpty(vo.getArticle_publich_count())){
                    count.setText(vo.getArticle_publich_count());
                }
                articleCountView=count;
                break;
            case 6:
                if(!TextUtils.isEmpty(vo.getFollower_count())){
                    count.setText(vo.getFollower_count());
                }
                fansCountView=count;
                break;
            case 7:
                if(!TextUtils.isEmpty(vo.getAttention_count())){
                    count.setText(vo.getAttention_count());
                }
                attentionCountView=count;
                break;
            case 8:
                if(!TextUtils.isEmpty(vo.getTags_count())){
                    count.setText(vo.getTags_count());
                }
                tagsCountView=count;
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default image covers loading, an empty URI and failure, and loaded images are cached
        // in memory and on disc.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_default)          // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.img_default)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_default)       // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory()                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisc()                          // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片以如何的编码方式显示
                .build();

        // Views are bound before the request is sent because the reply, handled in handleMessage2,
        // writes into them.
        showLoading();
        initViews();
        userPresenter = new ApiClient(MyCropActivity.this,handler);
        userPresenter.getMyHarvest();
    }


    private void initViews() {
        backButton16 = (ImageView) findViewById(R.id.imgback);
        shareButton = (ImageView) findViewById(R.id.imgshare);
        // Both buttons use the activity as their listener; their clicks are handled in
        // onViewClick.
        backButton16.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        successLayout = (LinearLayout) findViewById(R.id.mysucesslinear);
        nameView = (TextView) findViewById(R.id.username);
        // 开店日期
        firstShopView = (TextView) findViewById(R.id.firstshop);
        avatarView= (SelectableRoundedImageView) findViewById(R.id.my_corp_icon);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.imgshare:
                Toast.makeText(this,"分享内容待确定，请耐心等待",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int result;
        if(data!=null){
            switch (requestCode) {
                case 100:
                    // A missing "size" extra shows as 0.
                    result= data.getIntExtra("size", 0);
                    goodsCountView.setText(result + "");
                    break;

                case 200:
                    result= data.getIntExtra("size", 0);
                    collectionCountView.setText(result + "");
                    break;
                case 500:
                    result= data.getIntExtra("size", 0);
                    // This case ignores the extra and lowers the shown article count by one,
                    // floored at zero: "3" becomes "2", while "1" or "0" becomes "0". The current
                    // text must parse as an int.
                    if((Integer.parseInt(articleCountView.getText().toString())-1)>0){
                        articleCountView.setText((Integer.parseInt(articleCountView.getText().toString())-1)+"");
                    }else {
                        articleCountView.setText("0");
                    }

                    break;
                case 700:
                    result= data.getIntExtra("size", 0);
                    attentionCountView.setText(result + "");
                    break;
                case 800:
                    // This screen's count comes back under "tags" rather than "size".
                    result= data.getIntExtra("tags", 0);
                    tagsCountView.setText(result + "");
                    break;
            }

        }
    }



    // mode 0: left column items, mode 1: right column and honor items
    public  class CropClickListener extends ThrottledClickListener{
        /**
         * Selects which tag table onClicked uses: 0 for left-column items, 1 for right-column and
         * honor items.
         */
        private int mode;
        /**
         * Stored but not read; onClicked uses the clicked view passed in.
         */
        private View target;
        public CropClickListener(View target,int mode) {
            this.target=target;
            this.mode=mode;
            Class<Hack> hackClass = Hack.class;
        }
        @Override
        public void onClicked(View v) {
            int parseInt=-1;
            switch (mode){
                case 1:
                    switch (v.getTag().toString()) {
                        case "1":
                            parseInt=100;
                            break;
                        case "3":
                            parseInt=0;
                            break;
                        case "5":
                            parseInt=500;
                            break;
                        case "7":
                            parseInt=700;
                            break;
                    }
                    switch (parseInt){
                        // In mode 1, code 0 is the honor item; it opens AdsActivity with shareUrl
                        // and does not wait for a result.
                        case 0:
                            Intent intent=new Intent();
                            intent.setClass(MyCropActivity.this, AdsActivity.class);
                            KKshopApplication.getAppInstance().getUserLoginVo();
                            intent.putExtra("ads_url",shareUrl);
                            intent.putExtra("title","我的荣誉");
                            startActivity(intent);
                            break;
                        case 100:
                            Intent intent1=new Intent();
                            intent1.setClass(MyCropActivity.this, GoodsCollectionActivity.class);
                            startActivityForResult(intent1,100);
                            break;
                        case 500:
                            Intent intent3=new Intent();
                            intent3.setClass(MyCropActivity.this, MyArticleActivity.class);
                            startActivityForResult(intent3,500);
                            break;
                        case 700:
                            Intent intent5=new Intent();
                            intent5.setClass(MyCropActivity.this, MyAttentionActivity.class);
                            startActivityForResult(intent5,700);
                            break;
                    }
                    break;
                case 0:
                    switch (v.getTag().toString()) {
                        case "0":
                            //vipcard
                            parseInt=0;
                            break;
                        case "2":
                            parseInt=200;
                            break;
                        case "6":
                            parseInt=600;
                            break;
                        case "8":
                            parseInt=800;
                            break;
                    }
                    switch (parseInt){
                        case 0:
                            // The vip card screen opens only when the logged-in user's group id is
                            // "1"; otherwise a toast is shown. A null group id would throw here.
                            if (KKshopApplication.getInstance().getUserLoginVo().getGroup_id().equals("1")) {
                                startActivity(new Intent().setClass(MyCropActivity.this, VipCardUserDetailActivity.class));
                            } else {
                                ToastUtil.showToast(MyCropActivity.this, "你还不是黑丝会员哦");
                            }
                            break;
                        case 200:
                            Intent intent2=new Intent();
                            intent2.setClass(MyCropActivity.this, ArticleCollectionActivity.class);
                            startActivityForResult(intent2,200);
                            break;
                        case 600:
                            Intent intent4=new Intent();
                            intent4.setClass(MyCropActivity.this, MyFansActivity.class);
                            startActivityForResult(intent4,600);
                            break;
                        case 800:
                            Intent intent6=new Intent();
                            intent6.setClass(MyCropActivity.this, MyAttentionTagActivity.class);
                            startActivityForResult(intent6,800);
                            break;
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
