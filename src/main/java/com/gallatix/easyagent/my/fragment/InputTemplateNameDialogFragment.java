/*
 * Shows a centered, full-width dialog with a text field for a template name and confirm and cancel
 * buttons. Confirm ignores rapid repeat taps and refuses an empty name with a toast. Otherwise it
 * passes the text to the InputListener given through setInputListener. The dialog stays open after
 * confirm, so the caller decides when to close it. Cancel dismisses it, and the listener is
 * dropped on destroy.
 */
package com.gallatix.easyagent.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.utils.SUtils;

public class InputTemplateNameDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    private InputListener inputListener;
    TextView cancelTv;
    TextView confirmTv;
    EditText nameEt;

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public InputTemplateNameDialogFragment() {
    }

    public static InputTemplateNameDialogFragment newInstance(Bundle bundle) {
        InputTemplateNameDialogFragment fragment = new InputTemplateNameDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Window attributes are set here, once the dialog exists, to center it at full width with
        // a height that follows its content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up by id directly and are not bound through annotations.
        View view = inflater.inflate(R.layout.input_dialog_fragment, container);
        confirmTv = view.findViewById(R.id.confirm_tv);
        cancelTv = view.findViewById(R.id.cancel_tv);
        nameEt = view.findViewById(R.id.name_et);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SUtils.isFastClick()) return;

                // Only an empty string is rejected; a name made only of spaces passes, because
                // TextUtils.isEmpty does not trim.
                if(TextUtils.isEmpty(getEditString())){
                    ToastUtils.showShort("模板名称不能为空！");
                    return;
                }
                // The text is read again here, so the listener gets exactly what passed the check
                // above.
                inputListener.onInputComplete(getEditString());
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputTemplateNameDialogFragment.this.dismiss();
            }
        });
        // Focus goes to the name field so typing can start at once.
        nameEt.requestFocus();
        unbinder = ButterKnife.bind(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the typed text, or an empty string when the field does not exist yet, which the
     * confirm check then rejects.
     */
    public String getEditString(){
        if(nameEt != null)
            return nameEt.getText().toString();

        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener so the dialog keeps no reference to its caller after destruction.
        inputListener = null;
        unbinder.unbind();
    }

    /**
     * Callback that receives the non-empty name the user confirmed.
     */
    public interface InputListener{
        void onInputComplete(String inputText);
    }
}
