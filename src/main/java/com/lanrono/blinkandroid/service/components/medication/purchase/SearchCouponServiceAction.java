/*
 * Looks up a coupon by code. createCall wraps the code in a SearchCouponRequest, and onSuccess
 * stores the CouponAddedSuccessResponse under "success_object" and schedules a short, centered
 * toast naming the coupon. notifyListeners casts the stored response back from the notification's
 * args and posts it in a SearchCouponEvent. The toast is shown on the main thread through a
 * Handler, while the response is stored on whichever thread calls onSuccess.
 */
package com.lanrono.blinkandroid.service.components.medication.purchase;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.cvo.network.coupon.SearchCouponRequest;
import com.lanrono.blinkandroid.json.responses.CouponAddedSuccessResponse;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import retrofit2.Call;

public class SearchCouponServiceAction extends BaseRetrofitServiceAction<CouponAddedSuccessResponse> {

    public static final String ARG_CODE = "arg_code";

    @Override
    public Call<CouponAddedSuccessResponse> createCall(BlinkApiService apiService, Bundle args) {
        final String code = args.getString(ARG_CODE);
        // Only null is rejected; an empty code is still sent to the API.
        if (code == null) {
            throw new IllegalArgumentException("Code cannot be null");
        }
        SearchCouponRequest searchCouponRequest = new SearchCouponRequest(code);
        return apiService.searchCoupon(searchCouponRequest);
    }

    @Override
    protected void onSuccess(final Bundle args, final CouponAddedSuccessResponse couponAddedSuccessResponse) {
        args.putSerializable("success_object", couponAddedSuccessResponse);
        // Android views and toasts need a thread with a Looper, so the toast is posted to the main
        // looper rather than built on the thread running onSuccess. It therefore appears some time
        // after onSuccess returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showAppliedToast(BlinkApplication.get(), couponAddedSuccessResponse);
            }
        });
    }

    @Override
    public void notifyListeners(EventBus eventbus, ServiceNotification sn) {
        Serializable serializable = sn.args.getSerializable("success_object");
        SearchCouponEvent event = new SearchCouponEvent(sn, (CouponAddedSuccessResponse) serializable);
        eventbus.post(event);
    }

    private void showAppliedToast(Context applicationContext, CouponAddedSuccessResponse couponAddedSuccessResponse) {
        // The custom coupon layout is inflated with the application context and no parent view,
        // and the coupon's name fills the format argument of coupon_apply_text.
        LayoutInflater inflater = LayoutInflater.from(applicationContext);
        View toastView = inflater.inflate(R.layout.widget_coupon_toast, null);
        TextView toastText = (TextView) toastView.findViewById(R.id.text);
        toastText.setText(applicationContext.getString(R.string.coupon_apply_text, couponAddedSuccessResponse.name));
        final Toast toast = new Toast(applicationContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    public static class SearchCouponEvent {
        public final ServiceNotification sn;
        public final CouponAddedSuccessResponse couponResponse;
        public SearchCouponEvent(ServiceNotification sn, CouponAddedSuccessResponse couponAddedSuccessResponse) {
            this.sn = sn;
            this.couponResponse = couponAddedSuccessResponse;
        }
    }
}
