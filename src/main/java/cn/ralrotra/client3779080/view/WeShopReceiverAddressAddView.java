/*
 * Fills a receiver address form. It is either empty or, when the intent's "IsModify" flag is set,
 * filled from the intent's "ReceiverInfo". In edit mode the province, city and district labels
 * come from the first three space-separated parts of the full address, and the text fields and
 * default box from the other fields. The region row and save button get listeners holding this
 * view, and a city result listener is added to the activity. Those listeners read and write the
 * form through the static getters, and setPreCity and getPreCity keep the city list.
 */
package cn.ralrotra.client3779080.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3779080.BaseActivity;
import cn.ralrotra.client3779080.R;
import unnamed.AddressAddClickListener;
import unnamed.AddressCityResultListener;
import unnamed.AddressSaveClickListener;
import unnamed.DialogNoOpClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * The receiver address form: a new address, or with "IsModify" the given "ReceiverInfo" to change.
 */
public final class WeShopReceiverAddressAddView extends FrameLayout {
    /**
     * Public, unlike the other fields, and created once in the constructor.
     */
    public ProgressDialog progressDialog;
    private BaseActivity activity;
    private Handler handler = new Handler();
    private ReceiverInfo receiverInfo;
    private boolean modify;
    private ArrayList preCity;
    private TextView provinceView, cityView, districtView;
    private EditText addressEdit, receiverNameEdit, mobileEdit, postCodeEdit;
    private CheckBox defaultCheck;

    public WeShopReceiverAddressAddView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        inflate(activity, R.layout.weshop_address_add, this);
        progressDialog = LoadingDialog.create(activity);
        provinceView = (TextView) findViewById(R.id.address_province);
        cityView = (TextView) findViewById(R.id.address_city);
        districtView = (TextView) findViewById(R.id.address_district);
        addressEdit = (EditText) findViewById(R.id.address_street);
        receiverNameEdit = (EditText) findViewById(R.id.address_receiver);
        mobileEdit = (EditText) findViewById(R.id.address_mobile);
        postCodeEdit = (EditText) findViewById(R.id.address_post_code);
        defaultCheck = (CheckBox) findViewById(R.id.address_default);
        // Defaults to false, so a missing flag opens an empty form backed by a new ReceiverInfo.
        modify = activity.getIntent().getBooleanExtra("IsModify", false);
        receiverInfo = modify ? (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
        if (modify) {
            // The full address starts with the province, city and district names.
            String[] names = receiverInfo.fullAddress.split(" ");
            // Needs at least three parts: "A B C 12 Road" sets the labels to A, B and C, while two
            // or fewer parts leave the labels as the layout has them.
            if (names.length > 2) {
                provinceView.setText(names[0]);
                cityView.setText(names[1]);
                districtView.setText(names[2]);
            }
            addressEdit.setText(receiverInfo.address);
            receiverNameEdit.setText(receiverInfo.receiverName);
            mobileEdit.setText(receiverInfo.mobileNumber);
            postCodeEdit.setText(receiverInfo.postCode);
            defaultCheck.setChecked(receiverInfo.isDefault);
        }
        findViewById(R.id.address_region_row).setOnClickListener(new AddressAddClickListener(this));
        findViewById(R.id.address_save).setOnClickListener(new AddressSaveClickListener(this));
        activity.addResultListener(new AddressCityResultListener(this));
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView v) { return v.activity; }
    public static Handler getHandler(WeShopReceiverAddressAddView v) { return v.handler; }
    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView v) { return v.receiverInfo; }
    public static TextView getProvinceView(WeShopReceiverAddressAddView v) { return v.provinceView; }
    public static TextView getCityView(WeShopReceiverAddressAddView v) { return v.cityView; }
    public static TextView getDistrictView(WeShopReceiverAddressAddView v) { return v.districtView; }
    public static EditText getAddressEdit(WeShopReceiverAddressAddView v) { return v.addressEdit; }
    public static EditText getReceiverNameEdit(WeShopReceiverAddressAddView v) { return v.receiverNameEdit; }
    public static EditText getMobileEdit(WeShopReceiverAddressAddView v) { return v.mobileEdit; }
    public static EditText getPostCodeEdit(WeShopReceiverAddressAddView v) { return v.postCodeEdit; }
    /**
     * Reads the box's current state rather than a stored value.
     */
    public static boolean isDefaultChecked(WeShopReceiverAddressAddView v) { return v.defaultCheck.isChecked(); }
    public static boolean isModify(WeShopReceiverAddressAddView v) { return v.modify; }
    /**
     * Null until setPreCity is called.
     */
    public static ArrayList getPreCity(WeShopReceiverAddressAddView v) { return v.preCity; }
    /**
     * Stores the given list itself, without copying it.
     */
    public static void setPreCity(WeShopReceiverAddressAddView v, ArrayList<Parcelable> preCity) { v.preCity = preCity; }

    /**
     * The dialog is built on the given activity; the view only goes to the confirm button's
     * listener.
     */
    public static void showMessage(WeShopReceiverAddressAddView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title_info).setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogNoOpClickListener(v)).show();
    }
}
