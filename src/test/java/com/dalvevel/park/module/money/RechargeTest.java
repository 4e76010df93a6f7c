/*
 * Checks WeChat recharge with the payment answer forced to unpaid. Entering 20 and paying sends
 * price=20 to wx/tradeUrl, and the result text reports that the payment is not complete. The
 * PayReq handed to WeChat is then re-signed from its own fields, and the result is compared with
 * the signature it carries.
 */
package com.dalvevel.park.module.money;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.base.utils.MD5Utils;
import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void payRequestFromServerAnswersUnpaid() throws Exception {
        ParkServer server = TestServer.get();
        WXAPIFactory.setPayAnswer(false);
        RechargeAty aty = Robolectric.buildActivity(RechargeAty.class).setup().get();
        ((EditText) aty.findViewById(R.id.edAmount)).setText("20");
        aty.findViewById(R.id.tvPay).performClick();
        TextView result = (TextView) aty.findViewById(R.id.tvResult);
        // The result text stays empty until the payment answer arrives, so any non-empty text ends
        // the wait.
        TestServer.waitFor(() -> result.getText().length() > 0);
        assertEquals("支付未完成", result.getText().toString());
        // The amount typed in reaches the trade request unchanged as price.
        assertEquals("20", server.lastParams("wx/tradeUrl").get("price"));

        // The request WeChat got carries the server's order intact: its sign still matches its fields.
        PayReq req = (PayReq) WXAPIFactory.getLastReq();
        // The fields are joined as key=value pairs with &, in ascending key order, with the key
        // appended last. The MD5 of this string is uppercased before it is compared with sign.
        String signed = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=YOUR_PAY_KEY";
        assertEquals(MD5Utils.MD5Encode(signed).toUpperCase(), req.sign);
    }
}
