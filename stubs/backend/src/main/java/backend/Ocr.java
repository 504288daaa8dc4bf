// Stand-in for the OCR service the app's OCR screens upload to, served by the backend stand-in.
// Checks the signed multipart request and answers {code:"0000", msg, data}; no recognition is done.
package backend;

import backend.BackendServer.Part;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class Ocr {
    private final Api api;
    private final JsonObject cfg;

    Ocr(Api api) { this.api = api; this.cfg = api.seed.getAsJsonObject("ocr"); }

    void routes(BackendServer r) {
        r.on("ocr/idcard", false, q -> recognize(q, "idcard"));
        r.on("ocr/bankcard", false, q -> recognize(q, "bankcard"));
        r.on("ocr/bizlicense", false, q -> recognize(q, "bizlicense"));
    }

    /** The signature: lowercase hex MD5 of "k1=v1&k2=v2&...&secret=SECRET", fields sorted by name, "sign" left out. */
    public static String sign(Map<String, String> fields, String secret) {
        String text = new TreeMap<>(fields).entrySet().stream().filter(e -> !"sign".equals(e.getKey()))
                .map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&secret=" + secret;
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private static Raw reply(String code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return Raw.json(o);
    }

    private Object recognize(Req q, String type) {
        for (String k : new String[]{"account", "packageId", "timestamp", "sign"}) if (q.s(k).isEmpty()) return reply("1001", "缺少参数:" + k, null);
        JsonObject accounts = cfg.getAsJsonObject("accounts");
        if (!accounts.has(q.s("account"))) return reply("1002", "账户不存在", null);
        String cardType = q.s("cardType");
        if ("idcard".equals(type) && !cardType.equals("0") && !cardType.equals("1")) return reply("1005", "证件类型错误", null);
        Map<String, String> fields = new TreeMap<>();
        q.p.keySet().forEach(k -> fields.put(k, q.s(k)));
        if (!sign(fields, Api.s(accounts, q.s("account"))).equalsIgnoreCase(q.s("sign"))) return reply("1003", "签名错误", null);
        Part img = q.files.stream().filter(p -> p.data().length > 0).findFirst().orElse(null);
        if (img == null) return reply("1004", "未上传图片", null);
        BufferedImage bi;
        try { bi = ImageIO.read(new ByteArrayInputStream(img.data())); } catch (IOException e) { bi = null; }
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        if (bi != null) { data.addProperty("width", bi.getWidth()); data.addProperty("height", bi.getHeight()); }
        data.addProperty("size", img.data().length);
        switch (type) {
            case "idcard" -> {
                data.addProperty("cardType", cardType);
                data.addProperty("side", "0".equals(cardType) ? "front" : "back");
                cfg.getAsJsonObject("0".equals(cardType) ? "idcardFront" : "idcardBack").entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            }
            case "bankcard" -> {
                String num = api.lastCardNum;
                data.addProperty("cardNum", num);
                JsonObject card = Api.find(api.cards, "cardNum", num);
                data.addProperty("bankName", card == null ? "" : Api.s(card, "bankName"));
                data.addProperty("cardKind", "借记卡");
            }
            default -> cfg.getAsJsonObject("bizlicense").entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
        return reply("0000", "识别成功", data);
    }
}
