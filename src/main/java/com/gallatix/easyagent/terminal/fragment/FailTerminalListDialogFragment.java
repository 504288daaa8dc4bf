/*
 * Shows a centred dialog listing TerminalFailInfo entries passed in through the fragment's
 * arguments. A caller creates it with newInstance and a Bundle. onCreateView inflates the layout,
 * finds the RecyclerView and calls initView, which copies the bundled list into a field and binds
 * it through FailTerminalListAdapter. onActivityCreated then sizes the window to 80% of the screen
 * width, with a height that wraps its content.
 */
package com.gallatix.easyagent.terminal.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.TerminalFailInfo;
import com.gallatix.easyagent.terminal.adapter.FailTerminalListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FailTerminalListDialogFragment extends DialogFragment {
    private RecyclerView failTerminalRv;

    private ArrayList<TerminalFailInfo> terminalFailInfos;
    private FailTerminalListAdapter failTerminalListAdapter;

    /**
     * The bundle should hold an ArrayList of TerminalFailInfo under the key "modelList". Without
     * that key, or with no bundle at all, the dialog opens with an empty list.
     */
    public static FailTerminalListDialogFragment newInstance(Bundle bundle) {
        FailTerminalListDialogFragment fragment = new FailTerminalListDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fail_terminal_list_dialog_fragment, container);
        failTerminalRv = view.findViewById(R.id.fail_terminal_rv);
        // initView uses failTerminalRv, so this call must stay after the lookup above.
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // The window is resized only when the fragment is shown as a dialog and has a window;
            // when embedded in a layout it keeps the layout's own size.
            if (getShowsDialog() && getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // A screen 1080 pixels wide, for example, gives a width of 864; the int cast drops
                // any fraction.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }
    }

    private void initView() {
        // The list starts empty, so a null bundle or a missing key still hands the adapter a
        // non-null list.
        terminalFailInfos = new ArrayList<TerminalFailInfo>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Anything other than an ArrayList stored under this key makes this cast throw
            // ClassCastException.
            List<TerminalFailInfo> modelList = (ArrayList<TerminalFailInfo>) bundle.getSerializable("modelList");
            if (modelList != null) {
                terminalFailInfos.clear();
                terminalFailInfos.addAll(modelList);
            }
        }
        // The adapter is given the field's list instance itself, after it has been filled.
        failTerminalListAdapter = new FailTerminalListAdapter(terminalFailInfos);
        failTerminalRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        failTerminalRv.setAdapter(failTerminalListAdapter);
    }
}
