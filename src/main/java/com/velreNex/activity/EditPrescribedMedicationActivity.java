/*
 * Edits one prescribed medication record (medicine name, dosage and unit, reminder times, reminder
 * flag, as-needed flag), then saves it or deletes it through network requests. Results and user
 * picks arrive as EventBus events handled on the main thread: the detail and unit-list responses,
 * a picked Medicine, and PrescribedMedication values. Each handler merges its data into
 * medicationData and calls updateViews, which redraws every view from that one record. initData
 * registers with the bus and starts the requests, and onDestroy unregisters and cancels any
 * request still held. A successful save or delete closes the screen 600 ms later through a posted
 * runnable.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.PrescribedMedication;
import com.velreNex.mode.PrescribedMedicationDeletModel;
import com.velreNex.mode.PrescribedMedicationDetaiModel;
import com.velreNex.mode.PrescribedMedicationUnitModel;
import com.velreNex.mode.SaveSuccessModel;
import com.velreNex.request.PrescribedMedicationDeleteRequest;
import com.velreNex.request.PrescribedMedicationDetailRequest;
import com.velreNex.request.PrescribedMedicationSaveModel;
import com.velreNex.request.PrescribedMedicationSaveRequest;
import com.velreNex.request.PrescribedMedicationUnitListReuest;
import com.velreNex.util.DialogUtils;
import com.velreNex.view.MedicineTimeDialog;
import com.velreNex.view.SelectDosageDialog;
import com.velreNex.widget.HeaderView;
import com.velreNex.widget.calendar.CalendarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Description :编辑处方药品信息
 */
public class EditPrescribedMedicationActivity extends BaseActivity implements View.OnClickListener {
    private HeaderView headerView;
    private TextView medicineNameText, dosageText, dosageUnitText,
            medicineTimeText;
    private RelativeLayout medicineTimeLayout, remindMeLayout;
    private Button deleteButton;
    private CheckBox remindCheckBox;
    /**
     * Mirrors medicationData.isRemind(). updateViews resets it from the record on every redraw,
     * and saveMedication sends it as the "noti" flag.
     */
    private boolean remindEnabled;
    /**
     * The last successful unit-list response. It stays null until one arrives.
     */
    private PrescribedMedicationUnitModel unitModel;
    /**
     * Intent extra keys, read in initData.
     */
    public static String namesExtra = "names";
    public static String codeExtra = "code";
    public static String newAddExtra = "new_add";
    public static String handAddExtra = "hand_add";
    public static String medicineExtra = "medicine";
    /**
     * Filled from the intent. onClick replaces its contents with only the current medicine name
     * before it launches MedicineWareHouse.
     */
    private ArrayList<String> medicineNames = new ArrayList<>();
    private PrescribedMedication medicationData;// 处方药品信息
    private String prescribedCode;
    /**
     * Defaults to true when the extra is absent. When false, the detail is loaded and the delete
     * button is shown.
     */
    private boolean newAdd;
    /**
     * Static, so a newly created instance overwrites it. When true, the save sends medicinecode
     * "0" together with the entered name instead of the medicine code.
     */
    public static boolean handAdd;
    /**
     * Static. initData resets it to false and updateViews refreshes it from the record. When true,
     * saving skips validation, and the time row, the reminder row and the unit label are hidden.
     */
    public static boolean asNeeded;
    public static String defaultTime = "";
    public static String defaultNumber = "1";
    //request
    private PrescribedMedicationDetailRequest medicineRequest;
    private PrescribedMedicationUnitListReuest unitListRequest;
    private PrescribedMedicationSaveRequest saveRequest;
    private PrescribedMedicationDeleteRequest deleteRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_prescribed_medication;
    }

    @Override
    protected void initViews() {
        medicineNameText = (TextView) findViewById(R.id.tv_medicine_name);
        dosageText = (TextView) findViewById(R.id.tv_each_dosage);
        dosageUnitText = (TextView) findViewById(R.id.tv_each_dosage_unit);
        remindCheckBox = (CheckBox) findViewById(R.id.cb_remindMe);
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setRightButtonText("保存");
        medicineTimeText = (TextView) findViewById(R.id.tv_medicineTime);
        deleteButton = (Button) findViewById(R.id.btn_delet);
        // Reads medicationData, so the record must already exist when initViews runs. A record
        // with no times gets defaultTime.
        if (TextUtils.isEmpty(medicationData.getNotiTime())) {
            medicationData.setNotiTime(defaultTime);
        }

        remindMeLayout = (RelativeLayout) findViewById(R.id.rl_remindMe);
        medicineTimeLayout = (RelativeLayout) findViewById(R.id.rl_medicineTime);
        // Fills the views from the current record.
        updateViews();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.rl_medicinename).setOnClickListener(this);
        findViewById(R.id.rl_each_dosage).setOnClickListener(this);
        findViewById(R.id.rl_medicineTime).setOnClickListener(this);
        remindCheckBox.setOnClickListener(this);
        headerView.setOnHeaderClickListener(new EditPrescribedMedicationHeaderListener(this));
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registers before the requests start, so the onEventMainThread handlers are on the bus
        // when results are posted.
        de.greenrobot.event.EventBus.getDefault().register(this);
        medicineNames = getIntent().getStringArrayListExtra(namesExtra);
        newAdd = getIntent().getBooleanExtra(newAddExtra, true);
        prescribedCode = getIntent().getStringExtra(codeExtra);
        handAdd = getIntent().getBooleanExtra(handAddExtra, false);
        Medicine medicine = null;
        if (getIntent().hasExtra(medicineExtra)) {
            medicine = (Medicine) getIntent().getSerializableExtra(medicineExtra);
        }
        asNeeded = false;
        // Only an existing record loads its detail. A successful detail response replaces
        // medicationData as a whole.
        if (!newAdd) {
            loadMedicine();
        }
        loadUnitList();
        // Starts from an empty record. applyMedicine copies the name, unit and code of a passed
        // Medicine and does nothing when it is null.
        medicationData = new PrescribedMedication();
        applyMedicine(medicine);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_medicinename:
                Intent intent = new Intent(this, MedicineWareHouse.class);
                if (medicineNames == null) {
                    medicineNames = new ArrayList<>();
                }
                // Whatever names were passed in are dropped. For example, ["A","B"] becomes just
                // the current medicine name.
                medicineNames.clear();
                medicineNames.add(medicationData.getMedicineName());
                intent.putStringArrayListExtra(namesExtra, medicineNames);
                startActivity(intent);
                break;
            case R.id.rl_each_dosage:
                // unitModel is set only by a successful unit-list response. Until then the dialog
                // offers no units.
                SelectDosageDialog dialog = new SelectDosageDialog(this,
                        unitModel == null ? new ArrayList<PrescribedMedication>() : unitModel.list, medicationData);
                dialog.show();
                break;
            case R.id.rl_medicineTime:
                new MedicineTimeDialog(this, medicationData.getNotiTime()).show();
                break;
            case R.id.cb_remindMe:
                // The toggle is written into the record as well, because updateViews reads the
                // checkbox state back from the record on every redraw.
                remindEnabled = !remindEnabled;
                medicationData.setRemind(remindEnabled);
                remindCheckBox.setChecked(remindEnabled);
                break;
            case R.id.btn_delet:
                // Asks for confirmation first. EditPrescribedMedicationCallback receives the
                // user's answer.
                DialogUtils.showAlertDialog(this, getString(R.string.title_remind),
                        getString(R.string.confirm_content_delet_prescribed_medication), false,
                        new EditPrescribedMedicationCallback(this));
                break;
            default:
                break;
        }
    }

    /**
     * Copies four fields only (name, unit name, unit code, medicine code). Dosage, times and flags
     * stay as they are. A null medicine changes nothing.
     */
    private void applyMedicine(Medicine medicine) {
        if (medicine != null) {
            medicationData.setMedicineName(medicine.getMedicinename());
            medicationData.setDrugUnitName(medicine.getDrugunitname());
            medicationData.setDrugUnitCode(medicine.getDrugunitcode());
            medicationData.setMedicineCode(medicine.getMedicinecode());
        }
    }

    /**
     * Any Medicine posted on the bus is merged into the record and then redrawn.
     */
    public void onEventMainThread(Medicine medicine) {
        applyMedicine(medicine);
        updateViews();
    }

    /**
     * A failure only shows msg when it is non-empty, and leaves unitModel unchanged. A success
     * stores the model and adjusts the unit labels.
     */
    public void onEventMainThread(PrescribedMedicationUnitModel unitModel) {
        if (!unitModel.isSuccess) {
            if (!TextUtils.isEmpty(unitModel.msg)) {
                DialogUtils.showMessage(this, unitModel.msg);
            }
        } else {
            this.unitModel = unitModel;
            // With no units, the prompt is shown only if the record has no unit name.
            if (unitModel.list.isEmpty()) {
                if (TextUtils.isEmpty(medicationData.getDrugUnitName())) {
                    dosageUnitText.setText(R.string.please_choose);
                }

            } else {
                if (TextUtils.isEmpty(medicationData.getDrugUnitName())) {
                    dosageUnitText.setText(R.string.please_choose);
                    dosageText.setText("");
                }

                // With no unit code, the first entry's code becomes the default. For example, for
                // list [X, Y] the code becomes X's code. The unit name is not set here, so the
                // label keeps its prompt.
                if (TextUtils.isEmpty(medicationData.getDrugUnitCode())) {
                    medicationData.setDrugUnitCode(unitModel.list.get(0).getDrugUnitCode());
                }
            }
            updateViews();
        }
    }

    /**
     * Merges field by field: only non-empty incoming values overwrite the current record, so a
     * partial update keeps the other fields. If no record exists yet, the incoming one is used as
     * is.
     */
    public void onEventMainThread(PrescribedMedication medicationData) {
        if (this.medicationData == null) {
            this.medicationData = medicationData;
        } else {
            if (!TextUtils.isEmpty(medicationData.getDrugUnitName())) {
                this.medicationData.setDrugUnitName(medicationData.getDrugUnitName());
            }
            if (!TextUtils.isEmpty(medicationData.getDosage())) {
                this.medicationData.setDosage(medicationData.getDosage());
            }
            // Times are checked for null only, so an empty string clears the times. A non-empty
            // value also turns the reminder on, while clearing the times leaves the reminder flag
            // unchanged.
            if (medicationData.getNotiTime() != null) {
                this.medicationData.setNotiTime(medicationData.getNotiTime());
                if (!TextUtils.isEmpty(this.medicationData.getNotiTime())) {
                    this.medicationData.setRemind(true);
                }
            }
            if (!TextUtils.isEmpty(medicationData.getDrugUnitCode())) {
                this.medicationData.setDrugUnitCode(medicationData.getDrugUnitCode());
            }
            if (!TextUtils.isEmpty(medicationData.getValue())) {
                this.medicationData.setValue(medicationData.getValue());
            }
        }
        updateViews();
    }

    /**
     * 从服务器返回的处方实体类数据
     *
     * @param prescribedMedicationDetaiModel
     */
    public void onEventMainThread(PrescribedMedicationDetaiModel prescribedMedicationDetaiModel) {
        if (!prescribedMedicationDetaiModel.isSuccess) {
            if (!TextUtils.isEmpty(prescribedMedicationDetaiModel.msg)) {
                DialogUtils.showMessage(this, prescribedMedicationDetaiModel.msg);
            }
        } else {
            // Replaces the whole record, so values applied earlier (for example a Medicine passed
            // by intent) are lost, and initViews' defaultTime is not applied again.
            medicationData = prescribedMedicationDetaiModel.prscribeMedicationData;
            updateViews();
        }
    }

    public void onEventMainThread(PrescribedMedicationSaveModel saveModel) {
        // The server message is shown whether or not the save succeeded.
        if (!TextUtils.isEmpty(saveModel.msg)) {
            DialogUtils.showMessage(this, saveModel.msg);
        }
        if (saveModel.isSuccess) {
            SaveSuccessModel successModel = new SaveSuccessModel();
            successModel.saveSuccess = true;
            // Tells other subscribers that the save succeeded before this screen closes.
            de.greenrobot.event.EventBus.getDefault().post(successModel);
            // Closes the screen 600 ms later, through the runnable, instead of right away.
            new Handler().postDelayed(new EditPrescribedMedicationCloseRunnable(this), 600);
        }
    }

    public void onEventMainThread(PrescribedMedicationDeletModel prescribedMedicationDeletModel) {
        if (!TextUtils.isEmpty(prescribedMedicationDeletModel.msg)) {
            DialogUtils.showMessage(this, prescribedMedicationDeletModel.msg);
        }
        if (prescribedMedicationDeletModel.isSuccess) {
            // Same pattern as save, but no success event is posted.
            new Handler().postDelayed(new EditPrescribedMedicationDismissRunnable(this), 600);
        }
    }
    /**
     * The order used when sorting the comma-separated reminder times for display.
     */
    public static final Comparator<String> timeComparator = new TimeOrderComparator();
    /**
     * Does nothing while medicationData is null. Otherwise it rebuilds every view from the record.
     */
    private void updateViews() {
        if (medicationData != null) {
            if (!TextUtils.isEmpty(medicationData.getMedicineName())) {
                medicineNameText.setText(medicationData.getMedicineName());
            }
            // A missing unit name resets both the unit and the dosage text to the prompt. The
            // dosage is refilled below if the record has one.
            if (TextUtils.isEmpty(medicationData.getDrugUnitName())) {
                dosageUnitText.setText(R.string.please_choose);
                dosageText.setText("");
            }
            String notitimes = medicationData.getNotiTime();
            if (!TextUtils.isEmpty(notitimes)) {
                // Splits on commas, sorts with timeComparator and joins with two spaces. Three
                // entries show as "t1  t2  t3" in comparator order. The list from Arrays.asList is
                // backed by the array, so the sort also reorders times.
                String[] times = notitimes.split(",");
                List<String> timesList = Arrays.asList(times);
                Collections.sort(timesList, timeComparator);
                if (times != null) {
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < timesList.size(); i++) {
                        buffer.append(timesList.get(i));
                        if (i < timesList.size() - 1) {
                            buffer.append("  ");
                        }
                    }
                    if (!TextUtils.isEmpty(buffer.toString())) {
                        medicineTimeText.setText(buffer.toString());
                    }
                }
            } else {
                medicineTimeText.setText("");
            }
            if (!TextUtils.isEmpty(medicationData.getDosage())) {
                dosageText.setText(medicationData.getDosage());
            }

            // In as-needed mode the dosage text is replaced by the as-required string and the unit
            // label is not refreshed.
            asNeeded = medicationData.isAsNeed();
            if (asNeeded) {
                dosageText.setText(R.string.as_require);
            } else {
                if (!TextUtils.isEmpty(medicationData.getDrugUnitName())) {
                    dosageUnitText.setText(getString(R.string.parentheses, medicationData.getDrugUnitName()));
                }
            }

            // Passing true hides the detail rows, so as-needed mode shows no time, reminder or
            // unit.
            setDetailsVisible(asNeeded);
            if (!TextUtils.isEmpty(medicationData.getMedicineName())) {
                medicineNameText.setText(medicationData.getMedicineName());
            }

            // Only an existing record can be deleted.
            if (newAdd) {
                deleteButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
            }
            // The reminder always follows the record on redraw. Checkbox toggles are stored in the
            // record first.
            remindEnabled = medicationData.isRemind();
            remindCheckBox.setChecked(remindEnabled);
        }
    }

    /**
     * Hides the time row, the reminder row and the unit label when passed true, and shows them
     * when passed false.
     */
    private void setDetailsVisible(boolean visible) {
        if (visible) {
            medicineTimeLayout.setVisibility(View.GONE);
            remindMeLayout.setVisibility(View.GONE);
            dosageUnitText.setVisibility(View.GONE);
        } else {
            medicineTimeLayout.setVisibility(View.VISIBLE);
            remindMeLayout.setVisibility(View.VISIBLE);
            dosageUnitText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before cancelling, so no event handler runs on the screen while it is being
        // destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (medicineRequest != null) {
            medicineRequest.cancel();
        }
        if (unitListRequest != null) {
            unitListRequest.cancel();
        }
        if (saveRequest != null) {
            saveRequest.cancel();
        }
        if (deleteRequest != null) {
            deleteRequest.cancel();
        }
    }

    /**
     * 加载药品信息
     */
    private void loadMedicine() {
        // Loads the detail by prescribedCode. The field lets onDestroy cancel the request.
        medicineRequest = new PrescribedMedicationDetailRequest(this, prescribedCode);
        medicineRequest.execute();
    }

    /**
     * 加载单位列表
     */
    private void loadUnitList() {
        unitListRequest = new PrescribedMedicationUnitListReuest(this);
        unitListRequest.execute();
    }

    /**
     * 保存服药信息
     */
    final void saveMedication() {
        // Builds the request parameters. An empty prescribedCode is sent as "0".
        HashMap<String, Object> params = new HashMap<>();
        String notitime = medicationData.getNotiTime(), dosage = medicationData.getDosage(), medicinename = medicationData.getMedicineName();
        if (TextUtils.isEmpty(prescribedCode)) {
            params.put("prescribedcode", "0");
        } else {
            params.put("prescribedcode", prescribedCode);
        }
        if (!handAdd) {
            params.put("medicinecode", medicationData.getMedicineCode());
        } else {
            params.put("medicinecode", "0");
            params.put("medicinename", medicationData.getMedicineName());
        }
        // As-needed records skip validation and send only the code fields. Otherwise name, dosage
        // and time are checked in that order, and the first one missing shows its message and
        // returns without sending anything.
        if (asNeeded) {
            params.put("asneed", "1");
        } else {
            params.put("asneed", "0");
            if (CalendarUtils.isEmpty(medicinename)) {
                DialogUtils.showMessageRes(this, R.string.toast_no_medicine_name);
                return;
            }
            if (CalendarUtils.isEmpty(dosage)) {
                DialogUtils.showMessageRes(this, R.string.toast_no_count);
                return;
            }
            if (CalendarUtils.isEmpty(notitime)) {
                DialogUtils.showMessageRes(this, R.string.toast_no_time);
                return;
            }
            params.put("notitime", medicationData.getNotiTime());
            params.put("dosage", medicationData.getDosage());
            params.put("drugunitcode", medicationData.getDrugUnitCode());
            // The reminder flag goes as "1" or "0" from remindEnabled, not from the checkbox
            // widget.
            params.put("noti", remindEnabled ? "1" : "0");
        }
        saveRequest = new PrescribedMedicationSaveRequest(this, params);
        saveRequest.execute();
    }

    /**
     * 删除服药信息
     */
    final void deleteMedication() {
        // Deletes by prescribedCode. The delete button is hidden for new records, so this is
        // reached only for an existing one.
        deleteRequest = new PrescribedMedicationDeleteRequest(this, prescribedCode);
        deleteRequest.execute();
    }
}
