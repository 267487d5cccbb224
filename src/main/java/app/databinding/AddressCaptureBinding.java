/*
 * Declares the views and inflation entry points for the address-capture dialog layout. A subclass
 * passes the views to the constructor, and they become public final fields. setViewModel is
 * abstract and left to that subclass. inflate builds the binding from
 * R.layout.dialog_fragment_address_capture through the data binding library and casts it to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel;

/**
 * バインディング
 */
public abstract class AddressCaptureBinding extends ViewDataBinding {

    public final TextView addressCaptureTitle;

    public final TextView addressCaptureDescription;

    // 入力フォーム
    public final EditText unitNumberEt;

    public final TextView addressLabel;

    public final View addressSearchDivider;

    public final EditText addressInputEt;

    public final TextView addressSearchHint;

    public final TextView addressSearchResult;

    public final EditText cityEt;

    public final TextView cityHint;

    public final TextView cityTv;

    public final TextView stateHint;

    public final TextView stateTv;

    public final EditText zipEt;

    public final TextView zipHint;

    // ボタンやローダー
    public final Button submitBt;

    public final ProgressBar addressCaptureLoador;

    // ツールバー
    public final ToolbarBlinkBasicBinding toolbar;

    /**
     * Held for subclasses; nothing in this class assigns it.
     */
    protected AddressCaptureViewModel viewModel;

    /**
     * The parameter order differs from the field order, and each argument is stored in the field
     * of the same name. Callers must therefore pass views in this positional order;
     * _localFieldCount goes to ViewDataBinding.
     */
    protected AddressCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    EditText unitNumberEt,
                                    TextView addressLabel,
                                    EditText addressInputEt,
                                    TextView addressSearchHint,
                                    TextView addressSearchResult,
                                    View addressSearchDivider,
                                    TextView cityHint,
                                    TextView cityTv,
                                    ProgressBar addressCaptureLoador,
                                    TextView stateHint,
                                    TextView stateTv,
                                    EditText cityEt,
                                    TextView addressCaptureTitle,
                                    TextView addressCaptureDescription,
                                    EditText zipEt,
                                    TextView zipHint,
                                    Button submitBt,
                                    ToolbarBlinkBasicBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unitNumberEt = unitNumberEt;
        this.addressLabel = addressLabel;
        this.addressInputEt = addressInputEt;
        this.addressSearchHint = addressSearchHint;
        this.addressSearchResult = addressSearchResult;
        this.addressSearchDivider = addressSearchDivider;
        this.cityHint = cityHint;
        this.cityTv = cityTv;
        this.addressCaptureLoador = addressCaptureLoador;
        this.stateHint = stateHint;
        this.stateTv = stateTv;
        this.cityEt = cityEt;
        this.addressCaptureTitle = addressCaptureTitle;
        this.addressCaptureDescription = addressCaptureDescription;
        this.zipEt = zipEt;
        this.zipHint = zipHint;
        this.submitBt = submitBt;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AddressCaptureViewModel viewModel);

    /**
     * Uses DataBindingUtil's default binding component, so callers need not supply one.
     */
    public static AddressCaptureBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddressCaptureBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        // The cast succeeds only if the library creates an AddressCaptureBinding for this layout;
        // otherwise it throws ClassCastException.
        return (AddressCaptureBinding) ViewDataBinding.<AddressCaptureBinding>inflateInternal(inflater, R.layout.dialog_fragment_address_capture, container, attachToParent, bindingComponent);
    }
}
