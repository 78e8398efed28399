/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, skin type and birthday.
 * onCreate wires the views, fills them from the application-wide UserCenterVo, seeds the birthday
 * defaults and builds the wheel date picker. Clicks then open dialogs or child screens, and
 * onActivityResult copies their answers back into the labels. ShopApi and ApiClient share one
 * handler, so every server reply lands in handleMessage2, keyed by msg.what. The avatar upload
 * reply (257) triggers a profile change whose reply is 1188, with uploadedPic and modifyParam
 * carrying data between those steps, and confirmed changes are written into the shared user
 * objects and posted on EventBus as UserInfoChangeEvent.
 */
package com.syrizo.kkshop.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.KKshopApplication;
import com.syrizo.kkshop.activity.BaseTakePicActivity;
import com.syrizo.kkshop.callback.ApiClient;
import com.syrizo.kkshop.callback.ShopApi;
import com.syrizo.kkshop.model.CommonVo;
import com.syrizo.kkshop.model.PicVo;
import com.syrizo.kkshop.model.param.ModifyInfoParam;
import com.syrizo.kkshop.model.user.UserCenterVo;
import com.syrizo.kkshop.model.user.UserInfoChangeEvent;
import com.syrizo.kkshop.model.user.UserInfoVo;
import com.syrizo.kkshop.model.user.UserLoginVo;
import com.syrizo.kkshop.ui.BirthdayPicker;
import com.syrizo.kkshop.ui.wheelview.WheelScrollListener;
import com.syrizo.kkshop.ui.wheelview.WheelView;
import com.syrizo.kkshop.ui.wheelview.adapter.NumericWheelAdapter;
import com.syrizo.kkshop.util.AppConfig;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateFormatter;
import com.syrizo.kkshop.util.ToastUtil;

import de.greenrobot.event.EventBus;

import me.drakeet.materialdialog.MaterialDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * 用户信息编辑
 */
public class ModifyUserInfoActivity extends BaseTakePicActivity {
    /**
     * Tappable rows; initViews makes this activity their click listener, so onViewClick dispatches
     * on the view id.
     */
    private RelativeLayout iconLayout, nameLayout, sexLayout, birthdayLayout ,
            skinLayout;// 用户头像区，用户昵称区，用户性别区，生日选择区，用户肤质区
    /**
     * Set to INVISIBLE when the name, skin or cancel view is tapped.
     */
    private LinearLayout chooseBirthdayLayout;// 选择生日区域
    private TextView birthdayTextView;// 生日
    private TextView quitTextView, confirmTextView;// 取消，确认
    private TextView nameTextView;// 用户名称
    TextView sexTextView;// 用户性别
    private TextView skinTextView;// 用户肤质

    /**
     * Birthday in milliseconds; the confirm click sends it as whole seconds, so 1500000000000
     * becomes "1500000000".
     */
    long birthdayMillis;

    /**
     * Built lazily on the first avatar tap and reused afterwards, so its listeners are created
     * only once.
     */
    MaterialDialog materialDialog;// 选择头像来源对话框

    private ImageView avatarImageView;// 头像
    private ImageView backImageView;// 头部区域返回按钮
    private Bitmap croppedBitmap;
    /**
     * Folder for the cropped avatar, under the external storage root; saveBitmap writes head.jpg
     * into it.
     */
    private static final String avatarDir = Environment
            .getExternalStorageDirectory() + "/kktest/";
    /**
     * Path of the last avatar save attempt; it is set before the write, so it holds the path even
     * when writing fails.
     */
    private String savedPath = "";
    private DateFormatter dateFormatter = new DateFormatter();

    /**
     * 生日选择控件
     */
    private View pickerView;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private LayoutInflater inflater = null;
    /**
     * Starting picker position: year, zero-based month (0 is January) and day. onCreate may
     * replace them from AppConfig or from the shown birthday before the picker is built.
     */
    private int defaultYear = 1996;
    private int defaultMonth = 0;
    private int defaultDay = 1;
    private LinearLayout wheelContainer;
    private BirthdayPicker birthdayPicker;

    private ShopApi shopApi;
    ApiClient apiClient;

    private UserCenterVo userCenterVo;

    /**
     * Index into genderItems: 0 pairs with server gender "1" and 男, 1 pairs with "2" and 女. The
     * gender dialog preselects it, and reply 118 reads it to decide which value was saved.
     */
    int genderIndex = 0;
    String[] genderItems = {
            "男", "女"
    };
    private PicVo uploadedPic;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on these alongside the
     * literal 100 (picked image) and 200 (crop result).
     */
    private final int requestNameCode = 1111;
    private final int requestSexCode = 2222;
    private final int requestSkinCode = 3333;
    int pendingYear;
    int pendingMonth;
    int pendingDay;
    /**
     * Birthday shown after a successful reply 120; the label changes only when all three are
     * nonzero.
     */
    int pickedYear;
    int pickedMonth;
    int pickedDay;
    /**
     * Body of the latest update request; reply 120 copies its birthday into the shared profile,
     * and reply 257 replaces it with an avatar-only request.
     */
    ModifyInfoParam modifyParam;

    public ModifyUserInfoActivity() {
        // 引用热修复的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_modify_userinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nonzero AppConfig values replace the built-in birthday defaults; a zero keeps 1996,
        // month 0 or day 1.
        if (AppConfig.cityCode != 0) {
            defaultYear = AppConfig.cityCode;
        }
        if (AppConfig.screenWidthCode != 0) {
            defaultMonth = AppConfig.screenWidthCode;
        }
        if (AppConfig.screenHeightCode != 0) {
            defaultDay = AppConfig.screenHeightCode;
        }

        shopApi = new ShopApi(this, handler);
        birthdayPicker = new BirthdayPicker(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Order matters: loadUserInfo writes into views found by initViews, parseBirthday reads
        // the label loadUserInfo filled, and createDatePicker reads the defaults parseBirthday
        // sets.
        initViews();
        // 加载用户信息
        loadUserInfo();
        if (!TextUtils.isEmpty(birthdayTextView.getText().toString())) {
            parseBirthday(birthdayTextView.getText().toString());
        }
        pickerView = createDatePicker();
        // createDatePicker runs twice; each call inflates a new layout and rebinds the wheel
        // fields, so those fields point at the wheels added to wheelContainer, not at the ones
        // inside pickerView.
        wheelContainer.addView(createDatePicker());

        // Uses the same handler as shopApi, so replies from both clients reach handleMessage2.
        apiClient = new ApiClient(this, handler);

        // The cache is cleared on a fresh start, or on a restore whose "file" entry is empty or
        // missing.
        if (savedInstanceState == null
                || TextUtils.isEmpty(savedInstanceState.getString("file"))) {
            deleteCache();
        }
        // The saved copy replaces the field after loadUserInfo already filled the views from the
        // application's copy, so the views show application data while later checks read the
        // restored object.
        if (savedInstanceState != null) {
            userCenterVo = (UserCenterVo) savedInstanceState
                    .getSerializable("info");
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Reads the shared profile; when it or its UserInfoVo is null nothing is set and the views
        // keep their layout values.
        userCenterVo = KKshopApplication.getAppInstance().getUserCenterVo();
        if (userCenterVo != null && userCenterVo.getUserInfoVo() != null) {
            UserInfoVo userInfoVo = userCenterVo.getUserInfoVo();
            if (!TextUtils.isEmpty(userInfoVo.getNickname())) {
                nameTextView.setText(userInfoVo.getNickname());
            } else {
                nameTextView.setText("");
            }
            if (!TextUtils.isEmpty(userInfoVo.getSkin())) {
                skinTextView.setText(userInfoVo.getSkin());
            } else {
                skinTextView.setText("");
            }
            if (!TextUtils.isEmpty(userInfoVo.getGender())) {
                // Only "1" and "2" set the label and genderIndex; any other non-empty value leaves
                // both untouched.
                if (userInfoVo.getGender().equals("1")) {
                    sexTextView.setText("男");
                    genderIndex = 0;
                }
                if (userInfoVo.getGender().equals("2")) {
                    sexTextView.setText("女");
                    genderIndex = 1;
                }
            } else {
                sexTextView.setText("");
                genderIndex = 0;
            }
            // The birthday is kept as a number in a string; a value that fails Long.parseLong is
            // logged and the label keeps its previous text.
            if (!TextUtils.isEmpty(userInfoVo.getBirthday())) {
                try {
                    birthdayTextView.setText(dateFormatter.formatDate(Long.parseLong(userInfoVo.getBirthday())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String birthdayformat = "";
                birthdayTextView.setText(birthdayformat);
            }
            // 头像
            AppUtils2.displayImage2(userInfoVo.getAvatar(), avatarImageView);
        }

    }

    /**
     * Splits text shaped like "1996年3月5日": 1996 goes to defaultYear, 3 becomes defaultMonth 2
     * because months are zero-based here, and 5 goes to defaultDay. If a step throws, the fields
     * already set keep their new values and the rest keep their old ones.
     */
    public void parseBirthday(String birthday) {
        try {
            String[] strsday = birthday.split("年");
            defaultYear = Integer.parseInt(strsday[0]);
            strsday = strsday[1].split("月");
            defaultMonth = Integer.parseInt(strsday[0]) - 1;
            strsday = strsday[1].split("日");
            defaultDay = Integer.parseInt(strsday[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "info", the key onCreate reads back on restore.
        outState.putSerializable("info", userCenterVo);
    }

    @Override
    public void handleMessage2(Message msg) {
        // Runs for every reply, so the loading indicator is hidden before any branch is chosen.
        hideLoading();
        // Codes handled: 0 and 505 only show a toast, 118 gender, 120 birthday, 257 upload, 1188
        // avatar change; any other code does nothing.
        switch (msg.what) {
            case 0:
                ToastUtil.showToast(ModifyUserInfoActivity.this, getResources().getString(R.string.server_data_error));
                break;
            case 505:// 网络异常
                ToastUtil.showToast(ModifyUserInfoActivity.this, getResources().getString(R.string.no_net_work));
                break;
            case 118:// 修改性别结果
                CommonVo userIn = (CommonVo) msg.obj;
                // On status 1 the gender held in genderIndex is written into the shared profile
                // and posted; otherwise the label reverts to the gender in userCenterVo, and stays
                // as it is if that is neither "1" nor "2".
                if (userIn.getStatus() == 1) {
                    if (genderIndex == 0) {
                        UserCenterVo userCentervo2 = KKshopApplication
                                .getAppInstance().getUserCenterVo();
                        if (userCentervo2 != null
                                && userCentervo2.getUserInfoVo() != null) {
                            KKshopApplication.getAppInstance().getUserCenterVo()
                                    .getUserInfoVo().setGender("1");
                        }
                        EventBus.getDefault().post(new UserInfoChangeEvent("sex", "男"));
                        sexTextView.setText("男");
                    }
                    if (genderIndex == 1) {
                        UserCenterVo userCentervo2 = KKshopApplication
                                .getAppInstance().getUserCenterVo();
                        if (userCentervo2 != null
                                && userCentervo2.getUserInfoVo() != null) {
                            KKshopApplication.getAppInstance().getUserCenterVo()
                                    .getUserInfoVo().setGender("2");
                        }
                        EventBus.getDefault().post(new UserInfoChangeEvent("sex", "女"));
                        sexTextView.setText("女");
                    }
                } else {
                    if (userCenterVo != null
                            && userCenterVo.getUserInfoVo() != null
                            && !TextUtils.isEmpty(userCenterVo.getUserInfoVo()
                            .getGender())
                            && userCenterVo.getUserInfoVo().getGender().equals("1")) {
                        sexTextView.setText("男");
                    }
                    if (userCenterVo != null
                            && userCenterVo.getUserInfoVo() != null
                            && "2".equals(userCenterVo.getUserInfoVo().getGender())) {
                        sexTextView.setText("女");

                    }
                }
                break;
            case 120:// 修改生日结果
                CommonVo bir = (CommonVo) msg.obj;
                if (bir.getStatus() == 1) {
                    if (pickedYear != 0 && pickedMonth != 0 && pickedDay != 0) {
                        // The label is rebuilt in the year年month月day日 shape that parseBirthday and
                        // the birthday click parse.
                        birthdayTextView.setText(pickedYear + "年" + pickedMonth + "月" + pickedDay + "日");
                    }
                    ToastUtil.showToast(ModifyUserInfoActivity.this, "生日修改成功");
                    UserCenterVo useCenterVo = KKshopApplication.getAppInstance().getUserCenterVo();
                    if (useCenterVo != null && useCenterVo.getUserInfoVo() != null) {
                        // Copies the birthday string from the request held in modifyParam into the
                        // shared profile, so modifyParam must still be the birthday request when
                        // this reply arrives.
                        useCenterVo.getUserInfoVo().setBirthday(modifyParam.getBirthday());
                    }
                } else {
                    ToastUtil.showToast(ModifyUserInfoActivity.this, getResources().getString(R.string.server_data_error));
                }
                break;
            case 257:// 上传头像成功
                // The refresh signal is posted as soon as the upload reply arrives, before the
                // profile change is confirmed.
                EventBus.getDefault().post("refresh_user_icon");
                // Kept in a field because reply 1188 reads its image to update the shared objects.
                uploadedPic = (PicVo) msg.obj;
                modifyParam = new ModifyInfoParam();
                modifyParam.setAvatar(String.valueOf(uploadedPic.getId()));
                // The avatar change sends only the uploaded picture id, in a fresh ModifyInfoParam
                // that replaces any earlier one.
                apiClient.changeInfo(modifyParam);
                break;
            case 1188: {// 修改头像结果
                CommonVo userInfo = (CommonVo) msg.obj;
                // Relies on reply 257 having set uploadedPic first; both the login object and the
                // profile get the new image, and listeners receive it through UserInfoChangeEvent.
                if (userInfo != null && userInfo.getStatus() == 1) {
                    UserLoginVo userLoginVo = KKshopApplication.getAppInstance().getUserLoginVo();
                    if (userLoginVo != null) {
                        userLoginVo.setAvatar(uploadedPic.getImage());
                    }
                    UserCenterVo userCenterVoInfo = KKshopApplication.getAppInstance().getUserCenterVo();
                    if (userCenterVoInfo != null && userCenterVoInfo.getUserInfoVo() != null) {
                        userCenterVoInfo.getUserInfoVo().setAvatar(uploadedPic.getImage());
                    }
                    EventBus.getDefault().post(new UserInfoChangeEvent("avatar", uploadedPic.getImage()));
                } else {
                    ToastUtil.showToast(ModifyUserInfoActivity.this, "修改头像失败");
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        iconLayout = (RelativeLayout) findViewById(R.id.modify_activity_icon);
        nameLayout = (RelativeLayout) findViewById(R.id.modify_activity_name);
        sexLayout = (RelativeLayout) findViewById(R.id.modify_activity_sex);
        skinLayout = (RelativeLayout) findViewById(R.id.modify_activity_skin);
        birthdayLayout = (RelativeLayout) findViewById(R.id.modify_activity_birthday);

        avatarImageView = (ImageView) findViewById(R.id.modify_icon);
        wheelContainer = (LinearLayout) findViewById(R.id.ll);
        birthdayTextView = (TextView) findViewById(R.id.modify_birthday_value);
        chooseBirthdayLayout = (LinearLayout) findViewById(R.id.modify_activity_choose_birthday);
        quitTextView = (TextView) findViewById(R.id.modify_quit);
        confirmTextView = (TextView) findViewById(R.id.modify_conform);
        backImageView = (ImageView) findViewById(R.id.modify_back_imageview);
        // Each tappable view, including the back arrow, reports to this activity, so all clicks
        // reach onViewClick.
        backImageView.setOnClickListener(this);
        nameTextView = (TextView) findViewById(R.id.modify_name_value);
        sexTextView = (TextView) findViewById(R.id.modify_sex_value);
        skinTextView = (TextView) findViewById(R.id.modify_skin_value);

        quitTextView.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);
        iconLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        skinLayout.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.modify_back_imageview:// 返回
                finish();
                break;
            case R.id.modify_activity_icon:// 头像
                // The dialog's buttons hand off to listener classes that hold this activity.
                if (materialDialog == null) {
                    materialDialog = new MaterialDialog(this)
                            .setCanceledOnTouchOutside(true)
                            .setMessage(getString(R.string.carm_or_pic))
                            .setPositiveButton(getString(R.string.pic),
                                    new ModifyUserInfoConfirmListener(this))
                            .setNegativeButton(getString(R.string.carm),
                                    new ModifyUserInfoCancelListener(this));
                }
                materialDialog.show();
                break;
            case R.id.modify_activity_name:// 用户名
                Intent itName = new Intent();
                itName.setClass(ModifyUserInfoActivity.this, ChooseNameActivity.class);
                startActivityForResult(itName, requestNameCode);
                // Keeps the wheel area hidden while moving to the name screen.
                if (chooseBirthdayLayout.getVisibility() == View.VISIBLE) {
                    chooseBirthdayLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.modify_activity_sex:// 用户性别

                AlertDialog.Builder alert = new AlertDialog.Builder(
                        ModifyUserInfoActivity.this, R.style.whiteDilog);
                alert.setTitle("请选择性别");
                // genderIndex preselects the current choice; GenderChoiceListener and the confirm
                // listener both hold this activity to act on the pick.
                alert.setSingleChoiceItems(genderItems, genderIndex,
                        new GenderChoiceListener(this));
                alert.setPositiveButton("确定",
                        new ModifyUserInfoDialogListener(this));
                alert.setNegativeButton("取消",
                        new ModifyInfoCancelListener(this));
                alert.show();
                break;
            case R.id.modify_activity_birthday:// 生日
                String oldbirthday = "";
                // The shown label seeds the dialog only when the profile holds a stored birthday;
                // otherwise today's date is used.
                if (userCenterVo != null && userCenterVo.getUserInfoVo() != null && !TextUtils.isEmpty(userCenterVo.getUserInfoVo().getBirthday())) {
                    oldbirthday = birthdayTextView.getText().toString();
                }

                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                if (!TextUtils.isEmpty(oldbirthday)) {
                    try {
                        String[] strsday = oldbirthday.split("年");
                        year = Integer.parseInt(strsday[0]);
                        strsday = strsday[1].split("月");
                        // Subtracts 1 because DatePickerDialog takes zero-based months like
                        // Calendar.MONTH, so "2000年3月5日" opens on month index 2. On a parse
                        // failure, the parts already parsed stay and today's values fill the rest.
                        month = Integer.parseInt(strsday[0]) - 1;
                        strsday = strsday[1].split("日");
                        day = Integer.parseInt(strsday[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Replacing the positive and negative buttons sends the finish tap to
                // ModifyUserInfoDateConfirmListener, which also receives the dialog, and the
                // cancel tap to ModifyUserInfoDialogCancelListener.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new ModifyUserInfoDateListener(this), year, month, day);
                //设置完成；
                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new ModifyUserInfoDateConfirmListener(this, datePickerDialog));
                //设置取消；
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new ModifyUserInfoDialogCancelListener(this));
                datePickerDialog.show();
                break;
            case R.id.modify_activity_skin:// 肤质
                chooseBirthdayLayout.setVisibility(View.INVISIBLE);
                Intent itSkin = new Intent();
                // Passes the current skin text so the chooser can start from it.
                itSkin.putExtra("default_skin", skinTextView.getText().toString());
                itSkin.setClass(ModifyUserInfoActivity.this,
                        ChooseSkinActivity.class);
                startActivityForResult(itSkin, requestSkinCode);
                break;
            case R.id.modify_quit:// 取消
                chooseBirthdayLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.modify_conform: {// 确认
                // Sends only the birthday; the reply handled under 120 reads this same modifyParam
                // afterwards.
                modifyParam = new ModifyInfoParam();
                try {

                    modifyParam.setBirthday(String.valueOf(birthdayMillis / 1000));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                apiClient.updateInfo(modifyParam);
                // The loading indicator stays until handleMessage2 hides it on the next reply.
                showLoading();
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (data != null) {
                    // Request 100 carries a picked image's Uri, which goes to the crop screen; the
                    // crop answer comes back under 200.
                    startCrop(data.getData());
                }
                Log.i("Test", "cropPhoto before");
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 200:
                Log.i("Test", "hand before");
                if (data != null) {
                    // The crop returns the bitmap inline in the "data" extra because startCrop
                    // asks for return-data.
                    croppedBitmap = data.getExtras().getParcelable("data");
                    Log.i("Test", "hand before");
                    if (croppedBitmap != null) {
                        Log.i("Test", "hand after");
                        saveBitmap(croppedBitmap);
                        avatarImageView.setImageBitmap(croppedBitmap);
                    }
                }
                // 继续执行下方的昵称结果处理
            case requestNameCode:
                // Reached for both request 200 and requestNameCode; a crop result changes the
                // nickname only if it carries a non-empty "name" extra, and super.onActivityResult
                // still runs once for it.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        if (!TextUtils.isEmpty(name)) {
                            nameTextView.setText(name);

                            //发送广播 昵称更改
                            EventBus.getDefault().post(new UserInfoChangeEvent("nickName", name));
                        }
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case requestSexCode:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String sexChose = data.getStringExtra("sex");
                        // A null extra is skipped, but an empty string is still shown and posted,
                        // unlike the name branch, which skips empty text.
                        if (sexChose != null) {
                            sexTextView.setText(sexChose);
                            //性别改变 发送广播
                            EventBus.getDefault().post(new UserInfoChangeEvent("sex", sexChose));
                        }
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case requestSkinCode:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String skin = data.getStringExtra("skin");
                        if (skin != null) {
                            // The skin is only shown; no event is posted and nothing is sent to
                            // the server here.
                            skinTextView.setText(skin);

                        }
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                // Request codes this switch does not match are left to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onImageObtained(File imageFile) {
        String url = imageFile.getPath();
        if (!url.startsWith("http://") && !url.startsWith("/res/")) {
            url = "file://" + url;
        }
        AppUtils2.displayImage2(url, avatarImageView);
        // The preview is shown before the upload starts; the upload reply comes back through the
        // shared handler.
        shopApi.uploadAvatar(imageFile);
    }

    /**
     * 裁剪图片
     *
     * @param uri 待裁剪图片
     */
    public void startCrop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks for a square crop scaled to 150 by 150 pixels, returned inline as a bitmap under
        // request code 200.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 200);
    }

    private String avatarFileName = "head.jpg";

    /**
     * Writes only when external storage is mounted; otherwise nothing is saved and savedPath keeps
     * its old value.
     */
    private void saveBitmap(Bitmap bm) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dirFile = new File(avatarDir);
            if (!dirFile.exists()) {
                // mkdir creates a single level, so it needs the storage root to exist already.
                dirFile.mkdir();
            }
            File myCaptureFile = new File(avatarDir, avatarFileName);
            savedPath = avatarDir + avatarFileName;
            BufferedOutputStream bos = null;
            try {
                // Each save overwrites the same head.jpg, compressed as JPEG at quality 80.
                myCaptureFile.createNewFile();
                bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are shown to the user as a toast carrying the exception text.
                Toast.makeText(getApplicationContext(),
                        "e:" + e, Toast.LENGTH_SHORT).show();

            } finally {
                // The stream may already be closed by the try block; any error from closing it
                // again is ignored.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    // 时间选择器
    WheelView yearWheel, monthWheel, dayWheel;
    /**
     * A single listener instance is attached to all five wheels.
     */
    WheelScrollListener scrollListener = new DatePickerListener(this);

    /**
     * @return 日期选择控件
     */
    private View createDatePicker() {

        // Today's date is used only for the year wheel's upper bound.
        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        int year = defaultYear;
        // defaultMonth is zero-based and the wheels are one-based: month 0 becomes 1 here and
        // index 0 below.
        int month = defaultMonth + 1;
        int day = defaultDay;

        pickerLayout = inflater.inflate(R.layout.wheel_date_picker, null);
        yearWheel = (WheelView) pickerLayout.findViewById(R.id.year);
        // The year wheel spans 1950 through the current year, so an item's index is its year minus
        // 1950.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1950, curYear);
        numericWheelAdapter1.setLabel("年");
        yearWheel.setViewAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(scrollListener);

        monthWheel = (WheelView) pickerLayout.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        monthWheel.setViewAdapter(numericWheelAdapter2);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(scrollListener);

        dayWheel = (WheelView) pickerLayout.findViewById(R.id.day);
        // The day wheel's range depends on the default year and month, so it is filled once both
        // are known.
        updateDayWheel(year, month);
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(scrollListener);


        hourWheel = (WheelView) pickerLayout.findViewById(R.id.min);
        // Hour and minute wheels start at 1, covering 1 to 23 and 1 to 59; no current item is set
        // for them.
        NumericWheelAdapter numericWheelAdapter8 = new NumericWheelAdapter(this, 1, 23, "%02d");
        numericWheelAdapter8.setLabel("时");
        hourWheel.setViewAdapter(numericWheelAdapter8);
        hourWheel.setCyclic(true);
        hourWheel.addScrollingListener(scrollListener);

        minuteWheel = (WheelView) pickerLayout.findViewById(R.id.sec);
        NumericWheelAdapter numericWheelAdapter9 = new NumericWheelAdapter(this, 1, 59, "%02d");
        numericWheelAdapter9.setLabel("分");
        minuteWheel.setViewAdapter(numericWheelAdapter9);
        minuteWheel.setCyclic(true);
        minuteWheel.addScrollingListener(scrollListener);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);

        hourWheel.setVisibleItems(7);
        minuteWheel.setVisibleItems(7);

        // With the defaults 1996, month 0 and day 1, the indexes are 46, 0 and 0.
        yearWheel.setCurrentItem(year - 1950);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
        return pickerLayout;
    }

    /**
     * Reassigned on each createDatePicker call, so it holds the latest inflated picker.
     */
    View pickerLayout = null;

    /**
     * curMonth is one-based; the day adapter is rebuilt from 1 to that month's length without
     * changing the current day index.
     */
    final void updateDayWheel(int curYear, int curMonth) {
        NumericWheelAdapter ctAdapter = new NumericWheelAdapter(this, 1, daysInMonth(curYear, curMonth), "%02d");
        ctAdapter.setLabel("日");
        dayWheel.setViewAdapter(ctAdapter);
    }

    /*
     * 返回指定年月的天数
     */
    private int daysInMonth(int year, int month) {
        // Years divisible by 4 get a 29-day February, so 1996 gives 29 and 1997 gives 28; a month
        // outside 1 to 12 gives 30.
        int days;
        int leapYear = 0;
        switch (year % 4) {
            case 0:
                leapYear = 1;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                days = leapYear != 0 ? 29 : 28;
                break;
            default:
                days = 30;
                break;
        }
        return days;
    }
}
