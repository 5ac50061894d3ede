/*
 * A member picks or types diseases and allergens on this screen, sees them as removable chips, and
 * sends both lists to the presenter to update the user record. initData sets up the input filters
 * and three adapters, fills the two working lists from intent extras, and asks the presenter for
 * common diseases, which come back through onShowCommonDiseasesInfo. Every add or remove first
 * edits addDiseases or addAllergen, then pushes that list to its adapter again and calls
 * showNoDataView, so the chips, the lists and the empty placeholders stay in step. The
 * isFirstRegistration flag sets the submit label, what back does, and what happens after a
 * successful save.
 */
package com.miletro.protect.dhl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.adapter.CommonDiseasesAdapter;
import com.miletro.protect.dhl.dialog.CustomTipDialog;
import com.miletro.protect.dhl.mvp.component.DaggerMedicalHistoryComponent;
import com.miletro.protect.dhl.mvp.contract.MedicalHistoryContract;
import com.miletro.protect.dhl.mvp.presenter.MedicalHistoryPresenter;
import com.miletro.protect.dhl.utils.AndroidBug5497Workaround;
import com.miletro.protect.dhl.utils.InputFilterUtils;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.utils.ToastUtils;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MedicalHistoryActivity extends BaseActivity<MedicalHistoryPresenter> implements MedicalHistoryContract.View {

    @BindView(R.id.rv_common_diseases)
    @SuppressLint("NonConstantResourceId")
    RecyclerView rvCommonDiseases;

    @BindView(R.id.rv_add_diseases)
    @SuppressLint("NonConstantResourceId")
    RecyclerView rvAddDiseases;

    @BindView(R.id.rv_allergen)
    @SuppressLint("NonConstantResourceId")
    RecyclerView rvAllergen;

    @BindView(R.id.ll_diseases_no_dta)
    @SuppressLint("NonConstantResourceId")
    LinearLayout llDiseasesNoDta;

    @BindView(R.id.ll_allergen_no_data)
    @SuppressLint("NonConstantResourceId")
    LinearLayout llAllergenNoData;

    @BindView(R.id.et_name)
    @SuppressLint("NonConstantResourceId")
    EditText etName;

    @BindView(R.id.et_allergen)
    @SuppressLint("NonConstantResourceId")
    EditText etAllergen;

    @BindView(R.id.btn_submit)
    @SuppressLint("NonConstantResourceId")
    Button btnSubmit;

    /**
     * The common-diseases adapter only shows suggestions from the presenter. The other two show
     * close buttons and mirror the working lists below.
     */
    CommonDiseasesAdapter commonDiseasesAdapter;
    CommonDiseasesAdapter addDiseasesAdapter;
    CommonDiseasesAdapter addAllergenAdapter;

    /**
     * These working lists back the chips and are sent on submit. Adapter positions index straight
     * into them, so every change must be followed by setList on the matching adapter.
     */
    List<String> addDiseases;
    List<String> addAllergen;

    /**
     * Starts as true and is overwritten in initData from the intent extra, which also defaults to
     * true when it is absent.
     */
    boolean isFirstRegistration =  true;

    /**
     * Both lists are cast to ArrayList for the intent extras, so callers must pass ArrayList
     * instances or null. A null list arrives as null, and initData replaces it with an empty one.
     */
    public static void startActivity(Context context,boolean isFirstRegistration, List<String> addDiseases,List<String> addAllergen) {
        Intent intent = new Intent(context, MedicalHistoryActivity.class);
        intent.putExtra("isFirstRegistration",isFirstRegistration);
        intent.putStringArrayListExtra("userAddDiseases", (ArrayList<String>) addDiseases);
        intent.putStringArrayListExtra("userAddAllergen", (ArrayList<String>) addAllergen);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_medical_history;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        
        // 设置输入过滤器并限制长度
        etName.setFilters(new InputFilter[]{
            InputFilterUtils.getStrictMedicalTextFilter(),
            new InputFilter.LengthFilter(30)
        });
        // Both fields get the same character filter plus a 30-character LengthFilter, which trims
        // incoming edits so a field holds at most 30 characters before the watchers below see it.
        etAllergen.setFilters(new InputFilter[]{
            InputFilterUtils.getStrictMedicalTextFilter(),
            new InputFilter.LengthFilter(30)
        });
        
        // 重写 TextWatcher 来控制长度和显示错误提示
        etName.addTextChangedListener(new TextWatcher() {
            private static final int MAX_LENGTH = 30;
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a warning when the text is longer than 30 characters. The actual trim
                // happens in afterTextChanged.
                if (s.length() > MAX_LENGTH) {
                    ToastUtils.showCenterToast("疾病名称不能超过 " + MAX_LENGTH + " 字");
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_LENGTH) {
                    // Cuts everything from index 30 on, so a 33-character text loses indices 30 to
                    // 32. This edit fires the watcher again, but the second pass sees exactly 30
                    // characters and stops.
                    s.delete(MAX_LENGTH, s.length());
                }
            }
        });
        
        etAllergen.addTextChangedListener(new TextWatcher() {
            private static final int MAX_LENGTH = 30;
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gives the same 30-character warning for the allergen field.
                if (s.length() > MAX_LENGTH) {
                    ToastUtils.showCenterToast("过敏原名称不能超过 " + MAX_LENGTH + " 字");
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Trims the same way as the name field. The repeat call caused by the delete ends
                // because the length is then 30.
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
            }
        });

        // The flag labels the submit button Save for first registration and Next otherwise. The
        // same flag later decides what back presses and a successful save do.
        isFirstRegistration = getIntent().getBooleanExtra("isFirstRegistration", true);
        if (isFirstRegistration) {
            btnSubmit.setText("保存");
        }else {
            btnSubmit.setText("下一步");
        }
        ArrayList<String> userAddDiseases = getIntent().getStringArrayListExtra("userAddDiseases");
        ArrayList<String> userAddAllergen = getIntent().getStringArrayListExtra("userAddAllergen");

        // Requests the suggestion chips. The presenter answers through onShowCommonDiseasesInfo,
        // which fills commonDiseasesAdapter.
        if (mPresenter != null){
            mPresenter.doCommonDiseasesInfo();
        }

        // The lists read from the intent become the working lists themselves, so earlier entries
        // reappear as removable chips. A missing extra gives an empty list.
        if (userAddDiseases != null){
            addDiseases = userAddDiseases;
        }else {
            addDiseases = new ArrayList<>();
        }
        if (userAddAllergen != null){
            addAllergen = userAddAllergen;
        }else {
            addAllergen = new ArrayList<>();
        }

        addDiseasesAdapter = new CommonDiseasesAdapter();
        rvAddDiseases.setAdapter(addDiseasesAdapter);
        addDiseasesAdapter.setShowClose(true);
        // Removes the item at the tapped position, then sets the list again so adapter positions
        // match the list for the next tap.
        addDiseasesAdapter.setOnCloseItemClickListener(position -> {
            addDiseases.remove(position);
            addDiseasesAdapter.setList(addDiseases);
            showNoDataView();
        });
        rvAddDiseases.setLayoutManager(new FlexboxLayoutManager(this));


        commonDiseasesAdapter = new CommonDiseasesAdapter();
        rvCommonDiseases.setAdapter(commonDiseasesAdapter);
        rvCommonDiseases.setLayoutManager(new FlexboxLayoutManager(this));
        // Tapping a suggestion copies it into the working disease list unless it is empty or
        // already there. contains uses exact string equality, so "Asthma" and "asthma" count as
        // different entries.
        commonDiseasesAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = commonDiseasesAdapter.getItem(position);
            if (!TextUtils.isEmpty(item)) {
                if (!addDiseases.contains(item)){
                    addDiseases.add(item);
                    addDiseasesAdapter.setList(addDiseases);
                    showNoDataView();
                } else {
                    ToastUtils.showCenterToast("请勿重复添加");
                }
            }
        });

        // Shows any diseases passed in through the intent.
        addDiseasesAdapter.setList(addDiseases);

        addAllergenAdapter = new CommonDiseasesAdapter();
        addAllergenAdapter.setShowClose(true);
        // Uses the same remove-then-refresh pattern as the disease chips.
        addAllergenAdapter.setOnCloseItemClickListener(position -> {
            addAllergen.remove(position);
            addAllergenAdapter.setList(addAllergen);
            showNoDataView();
        });
        rvAllergen.setLayoutManager(new FlexboxLayoutManager(this));
        rvAllergen.setAdapter(addAllergenAdapter);
        addAllergenAdapter.setList(addAllergen);

        // Sets both placeholders for the starting lists. For example, the disease placeholder is
        // hidden when the intent supplied at least one disease.
        showNoDataView();
    }

    /**
     * Each placeholder is visible only while its list is empty. This runs after every add or
     * remove.
     */
    private void showNoDataView(){
        llDiseasesNoDta.setVisibility(addDiseases.isEmpty() ? View.VISIBLE : View.GONE);
        llAllergenNoData.setVisibility(addAllergen.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMedicalHistoryComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.btn_add_disease, R.id.btn_add_allergen})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // During first registration, back just closes the screen. Otherwise the user must
                // confirm skipping in the tip dialog.
                if (isFirstRegistration){
                    killMyself();
                }else {
                    showTipDialog();
                }
                break;
            case R.id.btn_submit:
                if (mPresenter != null){
                    // The session user id is narrowed to int. The record carries only the id and
                    // both lists, passed by reference, and the result arrives in
                    // onUserUpdateSuccess.
                    User user = new User();
                    user.setUserId((int) AppSession.getInstance().getUserId());
                    user.setAllergens(addAllergen);
                    user.setMedicalHistory(addDiseases);
                    mPresenter.doUpdateMember(user);
                }
                break;
            case R.id.btn_add_disease:
                // The input is cleaned before it is checked, so text that cleans down to nothing
                // gets the invalid-name toast. The field is cleared only after a successful add,
                // so a duplicate stays in the field.
                String disease = InputFilterUtils.cleanStrictMedicalInput(etName.getText().toString());
                if (!TextUtils.isEmpty(disease)){
                    if (!addDiseases.contains(disease)){
                        addDiseases.add(disease);
                        addDiseasesAdapter.setList(addDiseases);
                        showNoDataView();
                        etName.setText("");
                    }else {
                        ToastUtils.showCenterToast("请勿重复添加");
                    }
                } else {
                    ToastUtils.showCenterToast("请输入有效疾病名称");
                }
                break;
            case R.id.btn_add_allergen:
                // Follows the disease path, but for allergens.
                String allergen = InputFilterUtils.cleanStrictMedicalInput(etAllergen.getText().toString());
                if (!TextUtils.isEmpty(allergen)){
                    if (!addAllergen.contains(allergen)){
                        addAllergen.add(allergen);
                        addAllergenAdapter.setList(addAllergen);
                        showNoDataView();
                        etAllergen.setText("");
                    } else {
                        ToastUtils.showCenterToast("请勿重复添加");
                    }
                } else {
                    ToastUtils.showCenterToast("请输入有效过敏原");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShowCommonDiseasesInfo(List<String> data) {
        // A null result leaves the suggestion chips as they were.
        if (data != null){
            commonDiseasesAdapter.setList(data);
        }
    }

    @Override
    public void onUserUpdateSuccess() {
        // During first registration the screen stays open and shows a saved toast. Otherwise it
        // opens the registration result screen and closes this one.
        if (isFirstRegistration) {
            ToastUtils.showCenterToast("保存成功");
        } else {
            RegistrationResultActivity.startActivity(this);
            killMyself();
        }
    }

    /**
     * Asks whether to skip the health details. Confirming opens MainActivity and closes this
     * screen. Cancelling runs an empty callback, so nothing is navigated and both lists stay as
     * they are.
     */
    private void showTipDialog() {
        CustomTipDialog customTipDialog = new CustomTipDialog(this);
        customTipDialog.setTitle("温馨提示").setMessage
                        ("填写以下信息有助于为您提供更科学、合理的健康建议，避免不合适的计划对您造成健康风险。确定跳过吗？")
                .setCancelText("取消").setConfirmText("确定");
        customTipDialog.setOnUpdateListener(new CustomTipDialog.OnUpdateListener() {
            @Override
            public void onUpdateNow() {
                Intent intent = new Intent(MedicalHistoryActivity.this, MainActivity.class);
                launchActivity(intent);
                killMyself();
            }

            @Override
            public void onLater() {

            }
        });
        customTipDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key by returning true, so the default finish never runs, and
        // applies the same rule as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (isFirstRegistration){
                killMyself();
            }else {
                showTipDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
