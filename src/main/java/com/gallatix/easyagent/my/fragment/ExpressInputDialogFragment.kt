/*
 * Collects a courier name and a tracking number in a dialog and hands both to a registered
 * listener once both fields are filled. A caller creates it with newInstance, registers a
 * ConfirmListener with setInputListener, then shows it. Cancel only dismisses; confirm checks the
 * fields and then calls the listener.
 */
package com.gallatix.easyagent.my.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.ToastUtils
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.utils.SUtils

class ExpressInputDialogFragment : DialogFragment() {
    /**
     * Receives the name and the number exactly as typed, both non-empty.
     */
    interface ConfirmListener {
        fun onConfirmComplete(expressName: String, expressCode: String)
    }
    companion object {
        val TAG : String = ExpressInputDialogFragment::class.java.simpleName
        fun newInstance(bundle: Bundle?): ExpressInputDialogFragment {
            val fragment = ExpressInputDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until setInputListener is called; without a listener, confirm still checks the
     * fields but passes the values nowhere.
     */
    private var confirmListener: ConfirmListener? = null;

    fun setInputListener(listener: ConfirmListener) {
        this.confirmListener = listener;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view:View = inflater.inflate(R.layout.express_input_dialog_fragment,container);
        initListener(view);
        return view
    }


    private fun initListener(view : View){
        view.findViewById<TextView>(R.id.cancel_tv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                dismiss()
            }
        })


        view.findViewById<TextView>(R.id.confirm_tv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // A tap that SUtils.isFastClick reports as too soon after the previous one is
                // dropped before any check runs.
                if ( SUtils.isFastClick()){
                    return;
                }
                // Fields are read from requireView() at click time, so the checks see the current
                // text; an empty name stops here with a toast, before the number is checked.
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.express_name_et).text.toString())){
                    ToastUtils.showShort("快递名称不能为空！")
                    return;
                }
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.express_code_et).text.toString())){
                    ToastUtils.showShort("快递单号不能为空！")
                    return;
                }
                // Reached only when both fields are non-empty; this handler does not dismiss the
                // dialog.
                confirmListener?.onConfirmComplete(requireView().findViewById<EditText>(R.id.express_name_et).text.toString(),requireView().findViewById<EditText>(R.id.express_code_et).text.toString())

            }
        })
    }
}
