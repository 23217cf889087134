/*
 * Checks the park helpers in turn: the coupon loaders filling their coupon views, the password
 * cipher, image compression, distance formatting, the stored city name and the plate-status
 * loader. The network-backed helpers run against the test backend, and some cases stop the server
 * to check the failure output. The other helpers work on local input only.
 */
package com.pelnetro.netlinks;

import android.util.Base64;

import com.pelnetro.netlinks.entity.CouponValidateExtra;
import com.pelnetro.netlinks.module.card.CouponLoader;
import com.pelnetro.netlinks.module.card.CouponNewLoader;
import com.pelnetro.netlinks.module.park.*;
import com.pelnetro.netlinks.widget.CouponView;
import com.pelnetro.netlinks.widget.CouponViewNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

import static org.junit.Assert.*;

public class ParkHelpersTest extends AppTest {

    /**
     * A coupon view holds one TextView per line; this reads the text of child i.
     */
    private static String line(CouponView v, int i) {
        return ((android.widget.TextView) v.getChildAt(i)).getText().toString();
    }

    @Test
    public void couponsShownOrEmpty() throws Exception {
        CouponView view = new CouponView(app);
        CouponLoader.INSTANCE.load(view, "u1001", new CouponValidateExtra());
        waitFor(() -> view.getChildCount() > 0);
        // settle lets pending work run before the count is checked, so a late second line would
        // show up here.
        settle();
        assertEquals(1, view.getChildCount());
        assertEquals("停车抵用券 ¥5.0 有效期至2030-12-31 23:59:59", line(view, 0));
        CouponViewNew none = new CouponViewNew(app);
        // u9999 has no coupons, so the new-style view shows a single placeholder line.
        CouponNewLoader.INSTANCE.load(none, "u9999", new CouponValidateExtra());
        waitFor(() -> none.getChildCount() > 0);
        assertEquals("暂无可用优惠券", line(none, 0));
        // With the server down, the failure shows the same placeholder and also a network-error
        // toast.
        server.stop();
        CouponViewNew failed = new CouponViewNew(app);
        CouponNewLoader.INSTANCE.load(failed, "u1001", new CouponValidateExtra());
        waitFor(() -> failed.getChildCount() > 0);
        assertEquals("暂无可用优惠券", line(failed, 0));
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordCipher() throws Exception {
        // key: "123" of pwd_start "start123" / 3, then the key parts; DES uses its first 8 bytes.
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("41YOUR_K".getBytes())));
        // After Base64 decoding with flag 0 (DEFAULT), decrypting with DES/ECB/PKCS5Padding and
        // that key must give back the plain text. A null password encrypts to "".
        assertEquals("pa55word", new String(c.doFinal(Base64.decode(PasswordCipher.encrypt("pa55word"), 0))));
        assertEquals("", PasswordCipher.encrypt(null));
    }

    @Test
    public void imageCompressor() throws Exception {
        File src = File.createTempFile("photo", ".png");
        // The input is a blank 1600 by 900 PNG.
        ImageIO.write(new BufferedImage(1600, 900, BufferedImage.TYPE_INT_RGB), "png", src);
        byte[] out = Base64.decode(ImageCompressor.compressImage(app, src.getPath()), 0);
        // FF D8 is the JPEG start-of-image marker, so the output is JPEG even though the input is
        // PNG.
        assertEquals((byte) 0xFF, out[0]);
        assertEquals((byte) 0xD8, out[1]);
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(out));
        // The image is scaled to 640 by 360, which keeps the 16:9 ratio: 1600 and 900 are each
        // divided by 2.5.
        assertEquals(640, img.getWidth());
        assertEquals(360, img.getHeight());
    }

    @Test
    public void distanceAndCityName() {
        // Below 1000 metres the value is cut, not rounded, so 999.9 gives 999m. From 1000 on it is
        // shown in km with two decimals, so 12345.6 gives 12.35km.
        assertEquals("999m", DistanceFormatter.formatDistance(999.9));
        assertEquals("1.00km", DistanceFormatter.formatDistance(1000));
        assertEquals("12.35km", DistanceFormatter.formatDistance(12345.6));
        // With nothing stored, the name is 漳州市. Once city_code and city_name are committed to the
        // "city" preferences, the stored name is returned. commit writes synchronously, so the
        // next read sees it.
        assertEquals("漳州市", CityNameHelper.getCityName(app));
        app.getSharedPreferences("city", 0).edit().putString("city_code", "3501").putString("city_name", "福州市").commit();
        assertEquals("福州市", CityNameHelper.getCityName(app));
    }

    @Test
    public void plateStatus() throws Exception {
        login("u1001", "a1001", "13800000001");
        // A one-slot array lets the lambda store the result, since a local captured by a lambda
        // must be effectively final.
        HashMap<String, Integer>[] got = new HashMap[1];
        PlateStatusLoader.loadPlateStatus(app, m -> got[0] = m);
        waitFor(() -> got[0] != null);
        // u1001 has three plates; the map holds a status per plate, 1 and 0 for the two checked.
        assertEquals(3, got[0].size());
        assertEquals(Integer.valueOf(1), got[0].get("闽E12345"));
        assertEquals(Integer.valueOf(0), got[0].get("闽E54321"));
        login("u1002", "a1002", "13800000002");
        // Clearing the slot makes the next wait stop on the new user's result. u1002 has no
        // plates, which gives an empty map rather than null.
        got[0] = null;
        PlateStatusLoader.loadPlateStatus(app, m -> got[0] = m);
        waitFor(() -> got[0] != null);
        assertTrue(got[0].isEmpty());
    }
}
