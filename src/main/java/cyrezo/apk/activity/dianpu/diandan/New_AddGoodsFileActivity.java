/*
 * Screen for adding or editing a goods record: a name, a category, flags, prices, a list of size
 * and price rows, and an optional square image. onCreate reads an optional goods bean, its size
 * list and a mode flag from the intent, and initView fills the form and builds one row per size.
 * Pressing save runs checkData, which validates the form, copies it into guiGeBean and
 * guiGeListBeans, and then calls requestData1 to post everything with request code 100001.
 * onSuccess takes the returned id and either closes the screen or first uploads the cropped image
 * under that id through postImage. The size rows are tracked in bindings and matched by the number
 * stored in each row's delete-button tag, which comes from the ever-growing itemCount.
 */
package cyrezo.apk.activity.dianpu.diandan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.PascalNameFilter;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.utils.GlideCacheUtil;

import cyrezo.apk.R;
import cyrezo.apk.base.BaseActivity;
import cyrezo.apk.databinding.ActivityNewAddGoodsFileBinding;
import cyrezo.apk.databinding.GoodTypeItemBinding;
import cyrezo.apk.dialog.BottomSelectDialog;
import cyrezo.apk.javabean.EventBusMessage;
import cyrezo.apk.javabean.dianpu.GuiGeBean;
import cyrezo.apk.javabean.dianpu.GuiGeListBean;
import cyrezo.apk.javabean.dianpu.GuiGeListBean1;
import cyrezo.apk.javabean.dianpu.SPGLXMBean;
import cyrezo.apk.javabean.sysbean.SYSBeanStore;
import cyrezo.apk.net.HttpBean;
import cyrezo.apk.net.NetCallBack;
import cyrezo.apk.net.XUitlsHttp;
import cyrezo.apk.utils.FileUtils;
import cyrezo.apk.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

import picker.utils.PicturePickerUtils;

public class New_AddGoodsFileActivity extends BaseActivity implements View.OnClickListener, NetCallBack, CompoundButton.OnCheckedChangeListener {

    private ActivityNewAddGoodsFileBinding dataBinding;
    private GuiGeBean guiGeBean;
    private SPGLXMBean spglxmBean;
    private BottomSelectDialog bottomSelectDialog;
    /**
     * One binding per size row, in the order the rows were added; rows are found by their
     * delete-button tag rather than by position once deletions happen.
     */
    private List<GoodTypeItemBinding> bindings;
    /**
     * Only ever grows, so row tags stay unique after deletions: with rows tagged 1, 2 and 3,
     * deleting 2 and adding again gives the new row tag 4, not 3.
     */
    private int itemCount = 0;
    /**
     * Sizes passed in for editing; checkData also uses their presence to decide whether row tags
     * are copied into the sent size ids.
     */
    private List<GuiGeListBean> datas;
    /**
     * Rebuilt from the rows on every save and serialized into the SizeInfo request field.
     */
    private List<GuiGeListBean1> guiGeListBeans;
    /**
     * Only chooses the title; the form logic tells add from edit by whether guiGeBean is null.
     */
    private int which = 0;//0=添加，1=编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_add_goods_file);
        // A null bean here means a new item; it stays null until checkData creates one.
        guiGeBean = (GuiGeBean) getIntent().getSerializableExtra("value");
        datas = (List<GuiGeListBean>) getIntent().getSerializableExtra("datas");
        which = getIntent().getIntExtra("which", 0);
        if (which != 1) {
            setTitle("添加商品");
        } else {
            setTitle("商品编辑");
        }
        dataBinding.setListener(this);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        dataBinding.cbJfdh.setOnCheckedChangeListener(this);
        dataBinding.cbStatu.setOnCheckedChangeListener(this);
        dataBinding.cbWxkc.setOnCheckedChangeListener(this);
        // setChecked only calls the listener when the state changes, so the layouts are first
        // synced with the checkboxes' starting state here.
        updateJFDH(dataBinding.cbJfdh.isChecked());
        updateWxkc(dataBinding.cbWxkc.isChecked());
        bottomSelectDialog = new BottomSelectDialog(this);
        bottomSelectDialog.setOnDialogItemSelectedListener(new BottomSelectDialog.OnDialogItemSelectedListener() {
            @Override
            public void dialogItemSelected(int which) {
                // The selected item index travels through the permission request as its value and
                // comes back in getPermissionSuccess, where 1 takes a photo and 2 picks a picture.
                getPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, which);
            }
        });
        //赋值
        if (guiGeBean != null) {
            dataBinding.setBean(guiGeBean);
            // Status "1" checks the box; any other value leaves it unchecked.
            if (guiGeBean.getSTATUS().equals("1")) {
                dataBinding.cbStatu.setChecked(true);
            } else {
                dataBinding.cbStatu.setChecked(false);
            }
            // Only the exact text "false" unchecks points exchange; any other value, "True"
            // included, checks it.
            if (guiGeBean.getISGIFT().equals("false")) {
                dataBinding.cbJfdh.setChecked(false);
            } else {
                dataBinding.cbJfdh.setChecked(true);
            }
            if (guiGeBean.getGOODSMODE().equals("1")) {
                dataBinding.cbWxkc.setChecked(true);
            } else {
                dataBinding.cbWxkc.setChecked(false);
            }
            // Called again because a setChecked that matches the current state fires no listener,
            // which would leave the layouts unchanged.
            updateWxkc(dataBinding.cbWxkc.isChecked());
            updateJFDH(dataBinding.cbJfdh.isChecked());
            // Building the category from the loaded goods lets checkData's category check pass
            // without choosing one again.
            if (spglxmBean == null) {
                spglxmBean = new SPGLXMBean();
            }
            spglxmBean.setID(Utils.getContent(guiGeBean.getTYPEID()));
            spglxmBean.setNAME(Utils.getContent(guiGeBean.getTYPENAME()));
            // The URL is the server address, the goods id and ".png" under goodsimage, the same
            // folder and name postImage uploads to.
            Glide.with(this).load(cyrezo.apk.net.Api.server() + "/resources/goodsimage/" + guiGeBean.getID() + ".png")
                    .error(R.drawable.yhzq)
                    .placeholder(R.drawable.yhzq)
                    .fallback(R.drawable.yhzq)
                    .into(dataBinding.uploadingImg);
        }
        if (datas != null) {
            // initView runs once with bindings still empty, so after addItem the row at index i is
            // the one just added.
            for (int i = 0; i < datas.size(); i++) {
                addItem();
                bindings.get(i).tvGoodType.setText(Utils.getContent(datas.get(i).getSIZENAME()));
                bindings.get(i).etSellprice.setText(Utils.getContentZ(datas.get(i).getPRICE()));
                // The size id is stored on the name view's tag; checkData reads it back as the
                // row's sizeId.
                bindings.get(i).tvGoodType.setTag(datas.get(i).getID());
            }
        }
    }

    @Override
    public void getPermissionSuccess(Object value) {
        Integer which = (Integer) value;
        // Any index other than 1 or 2 does nothing and leaves the dialog open.
        if (which == 1) {
            FileUtils.takePhoto(this);
            bottomSelectDialog.dismiss();
        } else if (which == 2) {
            FileUtils.choosePicture(this);
            bottomSelectDialog.dismiss();
        }
    }

    @Override
    public void getPermissionFail(String[] deniedPermissions, Object value) {
        Utils.toast("权限获取失败，请授权后使用该功能");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_goods_type://商品分类
                // The chosen category comes back to onActivityResult under request code 1111.
                startActivityForResult(new Intent(this, ShopTypeActivity.class), 1111);
                break;
            case R.id.layout_up_img://图片上传
                if (bottomSelectDialog != null) {
                    bottomSelectDialog.show();
                }
                break;
            case R.id.tv_add://添加规格
                addItem();
                break;
            case R.id.tv_save://保存信息
                checkData();
                break;
        }
    }

    /**
     * 校验数据
     */
    private void checkData() {
        // Validation stops at the first failing rule with a toast, so nothing is sent until every
        // rule passes.
        if (TextUtils.isEmpty(dataBinding.etGoodsname.getText().toString())) {
            Utils.toast("请输入商品名称");
            return;
        }
        // Set either from the loaded goods in initView or by the category picker.
        if (spglxmBean == null) {
            Utils.toast("请选择分类");
            return;
        }
        if (guiGeListBeans == null) {
            guiGeListBeans = new ArrayList<>();
        }
        //清除上次保存时留下的规格
        guiGeListBeans.clear();
        String sizeName = "";//记录规格名称
        String sizeNameOther = "";//记录规格名称
        //遍历list 判断商品规格名称不能一样
        if (bindings != null) {
            // Compares each pair of rows once; rows with an empty name are skipped here because
            // the loop below rejects them anyway. For example, two rows both named "L" stop the
            // save.
            for (int i = 0; i < bindings.size(); i++) {
                sizeName = bindings.get(i).tvGoodType.getText().toString();
                for (int j = i + 1; j < bindings.size(); j++) {
                    sizeNameOther = bindings.get(j).tvGoodType.getText().toString();
                    if (!TextUtils.isEmpty(sizeName) && !TextUtils.isEmpty(sizeNameOther)) {
                        if (sizeName.equals(sizeNameOther)) {
                            Utils.toast("规格名称不能相同");
                            return;
                        }
                    }
                }
            }
            // The first incomplete row ends the save, and rows added to guiGeListBeans before it
            // stay there until the next save clears the list.
            for (int i = 0; i < bindings.size(); i++) {
                if (TextUtils.isEmpty(bindings.get(i).tvGoodType.getText().toString())
                        || TextUtils.isEmpty(Utils.getContentZ(bindings.get(i).etSellprice.getMoneyText()))) {
                    Utils.toast("请填写完整商品规格与商品价格");
                    return;
                } else {
                    GuiGeListBean1 bean = new GuiGeListBean1();
                    bean.setSizeId("");//此处要是是编辑需要传id
                    bean.setSizeName(Utils.getContent(bindings.get(i).tvGoodType.getText().toString()));
                    bean.setPrice(Utils.getContentZ(bindings.get(i).etSellprice.getMoneyText()));
                    // Every row takes its purchase price from the single cost field, not from the
                    // row.
                    bean.setPurPrice(Utils.getContentZ(dataBinding.etGoodCost.getMoneyText()));
                    guiGeListBeans.add(bean);
                    // The bean is already in the list, so setting its id here still changes the
                    // entry that is sent. Each row keeps the id of the size it was filled from;
                    // added rows keep an empty id.
                    if (datas != null) {
                        if (bindings.get(i).tvGoodType.getTag() != null) {
                            bean.setSizeId((String) bindings.get(i).tvGoodType.getTag());
                        }
                    }
                }
            }
        }

        // In add mode the bean is created here, and its ID stays unset until a save succeeds.
        if (guiGeBean == null) {
            guiGeBean = new GuiGeBean();
        }
        guiGeBean.setNAME(Utils.getContent(dataBinding.etGoodsname.getText().toString()));
        guiGeBean.setUNITID("");
        guiGeBean.setTYPEID(Utils.getContent(spglxmBean.getID()));
        guiGeBean.setBARCODE(Utils.getContent(dataBinding.tvCode.getText().toString()));
        guiGeBean.setSTATUS(dataBinding.cbStatu.isChecked() ? "True" : "False");
        guiGeBean.setPRICE(Utils.getContentZ(dataBinding.etSellprice.getMoneyText()));
        guiGeBean.setPURPRICE(Utils.getContentZ(dataBinding.etGoodCost.getMoneyText()));
        guiGeBean.setREMARK(Utils.getContent(dataBinding.edtGoodDescribe.getText().toString()));
        guiGeBean.setISGIFT(dataBinding.cbJfdh.isChecked() ? "True" : "False");
        // Points are sent only while points exchange is on; otherwise "0" is sent.
        guiGeBean.setGIFTINTEGRAL(dataBinding.cbJfdh.isChecked() ? Utils.getContentZ(dataBinding.edtIntegral.getText().toString()) : "0");
        guiGeBean.setGOODSMODE(dataBinding.cbWxkc.isChecked() ? "1" : "0");//商品模式，1为无限库存
        // The company comes from the login info held in SYSBeanStore, not from the form.
        guiGeBean.setCOMPANYID(SYSBeanStore.loginInfo.getCompanyID());
        // An empty sort-order field is sent as "100".
        guiGeBean.setDESCNO(TextUtils.isEmpty(dataBinding.edtGoodOrder.getText().toString()) ? "100" : dataBinding.edtGoodOrder.getText().toString());
        guiGeBean.setMINSTOCKNUMBER(Utils.getContentZ(dataBinding.edtKcyj.getText().toString()));//库存预警
        requestData1();
    }

    /**
     * 动态添加布局
     */
    private void addItem() {
        // Incremented before addItemBinding, which reads itemCount as the new row's tag, so the
        // first row gets tag 1.
        itemCount++;
        // Inflated without a parent, so the root is attached only by the addView call below.
        GoodTypeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.good_type_item, null, false);
        //将操作按钮放进内部维护的list中
        addItemBinding(binding);
        //将根布局添加进容器中
        dataBinding.layoutContainer.addView(binding.getRoot());
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // guiGeBean is non-null when editing, and also after a failed save in add mode
                // because checkData created it; in both cases a confirm dialog comes first,
                // otherwise the row is removed at once.
                if (guiGeBean != null) {
                    AlertDialog alertDialog = new AlertDialog.Builder(New_AddGoodsFileActivity.this)
                            .setTitle("提示")
                            .setMessage("是否删除改规格")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteViewFromContainer(v);
                                    Utils.toast("操作成功!");
                                }
                            })
                            .create();
                    alertDialog.show();
                } else {
                    deleteViewFromContainer(v);
                }

            }
        });
    }

    /**
     * 从容器中删除布局
     */
    private void deleteViewFromContainer(View v) {
        // v is the delete button, whose tag holds the row number set in addItemBinding.
        int position = (int) v.getTag();
        // The binding is looked up before it is removed from bindings; once removed,
        // getItemBinding would return null.
        dataBinding.layoutContainer.removeView(getItemBinding(position).getRoot());//删除视图
        bindings.remove(getItemBinding(position));//将该项从记录view的list中删除
        // When the last row is removed, the single price layout is shown again.
        if (dataBinding.layoutContainer.getChildCount() == 0) {
            dataBinding.layoutPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将每个条目的viewbinding放在一个list中维护
     */
    public void addItemBinding(GoodTypeItemBinding itemBinding) {
        // Created lazily because initView only calls addItem when sizes were passed in or the add
        // button is pressed.
        if (this.bindings == null) {
            this.bindings = new ArrayList<>();
        }
        bindings.add(itemBinding);
        // The tag is the current itemCount, so the caller must increment it first.
        itemBinding.tvDelete.setTag(itemCount);
    }

    /**
     * 按照条目的索引值来获取每个条目对应的viewbinding， 以实现对每个子View的操作
     */
    public GoodTypeItemBinding getItemBinding(int index) {
        // Linear search by tag; returns null when no row has that number, for instance after it
        // was deleted.
        for (int i = 0; i < bindings.size(); i++) {
            if ((int) bindings.get(i).tvDelete.getTag() == index) {
                return bindings.get(i);
            }
        }
        return null;
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FileUtils.REQUEST_CHOOSE_PICTURE://选择完图片
                    // Each picked picture starts a crop into the same cache file, so if several
                    // are picked the last crop to finish is the one kept.
                    for (Uri uri : PicturePickerUtils.obtainResult(data)) {//遍历
                        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "SampleCropImage.png")))
                                .withAspectRatio(1, 1)// 设置裁剪框的比例为1：1
                                .withMaxResultSize(320, 620)//设置最大的裁剪尺寸
                                .withOptions(Utils.getUOptions())//设置裁剪配置信息
                                .start(this);//显示裁剪页面
                    }
                    break;
                case FileUtils.REQUEST_TAKE_PHOTO://拍照的回调
                    // Crops the file temp.png at the root of external storage into the same cache
                    // file used for picked pictures.
                    UCrop.of(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.png")), Uri.fromFile(new File(getCacheDir(), "SampleCropImage.png")))
                            .withAspectRatio(1, 1)// 设置裁剪框的比例为1：1
                            .withMaxResultSize(320, 620)//设置最大的裁剪尺寸
                            .withOptions(Utils.getUOptions())//设置裁剪配置信息
                            .start(this);//显示裁剪页面
                    break;
                case UCrop.REQUEST_CROP://裁剪完的回调
                    // The crop output always has the same file name, so cached copies are cleared
                    // and the memory cache skipped to avoid showing an older crop.
                    GlideCacheUtil.getInstance().clearImageAllCache(this);//清理缓存
                    final Uri resultUri = UCrop.getOutput(data);
                    // A non-null compressFile is what later makes onSuccess upload an image after
                    // the record is saved.
                    compressFile = new File(Utils.getRealPathFromUri(this, resultUri));
                    Glide.with(this).load("file://" + compressFile.getAbsolutePath()).skipMemoryCache(true).into(dataBinding.uploadingImg);
                    break;
                case 1111://分类选择完毕
                    // The picked category replaces the loaded one and is what checkData sends as
                    // Typeid.
                    spglxmBean = (SPGLXMBean) data.getSerializableExtra("result");
                    dataBinding.tvGoodType.setText(Utils.getContent(spglxmBean.getNAME()));
                    break;
                case 12360://条形码回调
                    // Request code 12360 fills the barcode field from the "result" extra, which
                    // checkData then sends as Barcode.
                    Bundle b = data.getExtras();
                    String result = b.getString("result");
                    dataBinding.tvCode.setText(Utils.getContent(result));
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String value, int what) {
        HttpBean bean = new HttpBean(HttpBean.FLAGSUCCESS, value);
        // Only the save request, code 100001, is handled; other codes are ignored.
        if (what == 100001) {
            // The server message is shown whether the save succeeded or failed.
            Utils.toast(bean.message);
            if (!bean.success) {
                hideProgress();
                return;
            }
            // Outid is the id of the saved goods, used as the image name and kept for later saves.
            String id = JSON.parseObject(bean.content).getString("Outid");
            // The event with code 65540 goes out as soon as the record is saved, before any image
            // upload.
            EventBus.getDefault().post(new EventBusMessage<String>(65540));
            // Without a cropped image there is nothing to upload, so the screen closes straight
            // away.
            if (compressFile == null) {
                hideProgress();
                finish();
            } else {
                // Saving again after a failed upload then updates these goods instead of adding
                // them twice.
                guiGeBean.setID(id);
                postImage(id);
            }
        }
    }

    @Override
    public void onFail(Object value, int what) {
        // Shows the failure value as text; this handler does not hide the progress view.
        Utils.toast(String.valueOf(value));
    }

    @Override
    public void responseData1(HttpBean res) {

    }

    @Override
    public void requestData1() {
        // The progress view stays up until onSuccess or the image upload callbacks hide it.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("InterfaceCode", "50102010723");
        // Empty for new goods; after a successful save it holds the id returned by the server.
        params.put("Id", Utils.getContent(guiGeBean.getID()));
        // CODE is never set in this class, so it carries whatever the loaded goods had.
        params.put("Code", guiGeBean.getCODE());
        params.put("Name", guiGeBean.getNAME());
        params.put("Unitid", guiGeBean.getUNITID());
        params.put("Typeid", guiGeBean.getTYPEID());
        params.put("Barcode", guiGeBean.getBARCODE());
        params.put("Status", guiGeBean.getSTATUS());
        params.put("Price", guiGeBean.getPRICE());
        params.put("Purprice", guiGeBean.getPURPRICE());
        params.put("Remark", guiGeBean.getREMARK());
        params.put("Isgift", guiGeBean.getISGIFT());
        params.put("Giftintegral", guiGeBean.getGIFTINTEGRAL());
        params.put("GoodsMode", guiGeBean.getGOODSMODE());
        params.put("CompanyId", guiGeBean.getCOMPANYID());
        params.put("DescNo", guiGeBean.getDESCNO());
        params.put("MinStockNumber", guiGeBean.getMINSTOCKNUMBER());


        // PascalNameFilter capitalizes the first letter of each field name, so sizeId is sent as
        // SizeId and purPrice as PurPrice.
        params.put("SizeInfo", JSONArray.toJSONString(guiGeListBeans, new PascalNameFilter()));


        // The request code 100001 routes the answer back to onSuccess.
        XUitlsHttp.http().post(params, this, this, 100001);
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    private File compressFile;

    /**
     * 文件上传
     */
    private void postImage(String id) {
        // The file is saved on the server as goodsimage/<id>.png, which is the URL initView loads
        // the picture from.
        RequestParams params = new RequestParams(cyrezo.apk.net.Api.server() + "/toFileUpload/oneFileUpload");
        params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.
        params.addBodyParameter("file", compressFile);//第一个参数为服务器要接收的变量名，第二个参数为文件
        params.addBodyParameter("name", id + ".png");
        params.addBodyParameter("filePath", "goodsimage");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                // The screen closes only after a successful upload. On error or cancel it stays
                // open with the progress hidden; an error is shown as a message.
                hideProgress();
                finish();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                hideProgress();
                Utils.toast("图片上传失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
                hideProgress();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // cbStatu also reports here but has no case; its state is only read when saving.
        switch (buttonView.getId()) {
            case R.id.cb_jfdh:
                updateJFDH(isChecked);
                break;
            case R.id.cb_wxkc:
                updateWxkc(isChecked);
                break;
        }
    }

    /**
     * 更新积分兑换视图状态
     */
    private void updateJFDH(boolean b) {
        // The points field is shown only while points exchange is on, matching checkData, which
        // sends "0" points when it is off.
        if (b) {//积分兑换开启
            dataBinding.layoutIntegral.setVisibility(View.VISIBLE);
        } else {//积分兑换关闭
            dataBinding.layoutIntegral.setVisibility(View.GONE);
        }
    }

    private void updateWxkc(boolean b) {
        // With unlimited stock the stock warning field is hidden, though checkData still sends
        // whatever it holds.
        if (b) {//无限库存
            dataBinding.layoutKcyj.setVisibility(View.GONE);
        } else {
            dataBinding.layoutKcyj.setVisibility(View.VISIBLE);
        }
    }
}
