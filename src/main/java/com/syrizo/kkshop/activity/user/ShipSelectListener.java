/*
 * Keeps the carrier code on the return param in step with the spinner. Each selection copies the
 * chosen MyShipVo's code into param's buyer_shipping_code, which the submit handler then sends.
 * When nothing is selected, the last code stays in place.
 */
package com.syrizo.kkshop.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.syrizo.kkshop.model.param.ReturnBackGoodParam;
import com.syrizo.kkshop.model.user.MyShipVo;

class ShipSelectListener implements AdapterView.OnItemSelectedListener {

    final ReturnStatusDetailActivity activity;

    final ReturnBackGoodParam param;

    final ReturnStatusDetailActivity.ShipAdapter adapter;

    ShipSelectListener(ReturnStatusDetailActivity activity, ReturnBackGoodParam param, ReturnStatusDetailActivity.ShipAdapter adapter) {
        this.activity = activity;
        this.param = param;
        this.adapter = adapter;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the spinner this adapter backs, so it indexes the adapter directly
        // with no offset.
        MyShipVo myShip = (MyShipVo) adapter.getItem(position);
        param.setBuyer_shipping_code(myShip.getCode());
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
