/*
 * Fetches the coupons available to the account and passes them on as an event. In onSuccess, the
 * first coupon whose category is "first app coupon" opens a dialog activity that shows its amount.
 * The whole result list is then wrapped in a GetAccountCouponsEvent and stored in the request's
 * args. notifyListeners posts that stored event, and posts nothing when it is absent.
 */
package com.lanrono.blinkandroid.service.components.medication.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.json.responses.CouponResponse;
import com.lanrono.blinkandroid.json.responses.GetAvailableCouponsResponse;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.lanrono.blinkandroid.service.components.BaseRetrofitServiceAction;
import com.lanrono.blinkandroid.ui.coupon.FirstCouponDialogActivity;

import java.io.Serializable;
import java.util.List;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class GetAccountCouponsServiceAction extends BaseRetrofitServiceAction<GetAvailableCouponsResponse> {

	@Override
	public Call<GetAvailableCouponsResponse> createCall(BlinkApiService service, Bundle args) {
		return service.getAvailableCoupons();
	}

	@Override
	protected void onSuccess(Bundle args, GetAvailableCouponsResponse response) {
		// The dialog step runs only for a non-null response with at least one result; after one
		// matching coupon is found, the loop stops, so at most one dialog is started per response.
		if (response != null && response.results.size() > 0) {
			// show the dialog for the first matching coupon only
			for (CouponResponse coupon : response.results) {
				if (coupon.category.equals("first app coupon")) {
					showFirstFillCouponDialog(coupon);
					break;
				}
			}
		}
		// The event is stored even when the list is empty, so subscribers still get an empty
		// coupons list.
		if (response != null) {
			args.putSerializable("success_object", new GetAccountCouponsEvent(response.results));
		}
	}

	@Override
	public void notifyListeners(EventBus eventBus, ServiceNotification sn) {
		GetAccountCouponsEvent flippCoupons = (GetAccountCouponsEvent) sn.args.getSerializable("success_object");
		// Absent when the response was null or onSuccess did not run; in that case no event
		// reaches subscribers.
		if (flippCoupons != null) {
			eventBus.post(flippCoupons);
		}
	}

	/**
	 * Starts the activity from the application context rather than from an activity, which Android
	 * allows only with FLAG_ACTIVITY_NEW_TASK set.
	 */
	private void showFirstFillCouponDialog(CouponResponse coupon) {
		Context ctx = BlinkApplication.get();
		Intent intent = new Intent(ctx, FirstCouponDialogActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Only the coupon's amount goes to the dialog, not the coupon itself.
		intent.putExtra("coupon_amount", coupon.amount);
		ctx.startActivity(intent);
	}

	/**
	 * Stored in the args Bundle as a Serializable and then posted unchanged.
	 */
	public static class GetAccountCouponsEvent implements Serializable {
		public final List<CouponResponse> coupons;

		public GetAccountCouponsEvent(List<CouponResponse> coupons) {
			this.coupons = coupons;
		}
	}
}
