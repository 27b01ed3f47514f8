// Stand-in for the order server: answers the module's ApiUrls requests from an in-memory store.
package orderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A small HTTP server on 127.0.0.1 holding the orders of the seed file in memory.
 * <p>
 * Protocol: every request is a POST with a JSON body (the module's request beans); every answer
 * is HTTP 200 with {"success": true, "serviceTime": now, "data": ...[, "totalPages": n]} or
 * {"success": false, "desc": why, "serviceTime": now}. An unknown path gets HTTP 404.
 * <p>
 * Numbers (ApiConstants): list tab OrderListTabState 全部=0 待付款=1 待发货=2 待收货=3 已完成=4;
 * sub-order OrderUserState 待付款=1 待发货=2 待收货=3 已完成=4 已取消=5; paymentMode 1 在线支付
 * (Constacts.OrderPayableMode), 2 货到付款; item sourceType 0 normal, 1 组合活动商品 (sourceId: its
 * promotion), 4 社区团购, 6-9 gifts (产品满赠, 订单满赠, 优惠券赠送商品, 优惠码赠送商品).
 * <p>
 * Seed: "seedTime" (every orderTime/createTime/traceTime is moved by now minus seedTime, so the
 * newest orders stay recent), "cancelReasons", "products" (ProductSkuVO by id), "giftTemplates"
 * (template id to [{productSkuId, count}]), "batches" (newest first; each with its sub-orders,
 * their items by productSkuId, and per sub-order the server-only traces, waybillNo,
 * logisticCompanyName and alreadyComment; a dealer's orderShop with "shopClosed" true is a
 * closed shop, openDealerShop false in the complaint list). Amounts, counts, state texts and the
 * can/show flags are worked out from the state and the items on every read. A sub-order without
 * traces (S1001A/B, S1003D, S1005A/C) has no trace yet: its trace request is answered without data.
 */
public class OrderServer {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String[] STATE_NAMES = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};
    private static final String[] SERVER_ONLY = {"traces", "waybillNo", "logisticCompanyName", "alreadyComment",
            "deleted"};
    private static final String[] ITEM_REDUCES = {"reduceProductAmount", "reduceOrderAmount", "reduceBonusAmount",
            "reduceCouponAmount", "reduceCouponCodeAmount", "selfPickupReduceAmount"};

    private final JsonObject store;
    private final HttpServer server;

    private OrderServer(JsonObject store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                respond(exchange);
            }
        });
    }

    /**
     * Loads the seed and starts serving on a free loopback port.
     */
    public static OrderServer start(File seed) throws IOException {
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        OrderServer orderServer = new OrderServer(load(JsonParser.parseString(text).getAsJsonObject()));
        orderServer.server.start();
        return orderServer;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void respond(HttpExchange exchange) throws IOException {
        JsonObject answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer = fail("只接受 POST 请求");
        } else {
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (this) {
                try {
                    answer = answer(exchange.getRequestURI().getPath(), JsonParser.parseString(text).getAsJsonObject());
                } catch (RuntimeException e) {
                    answer = fail("请求无效：" + e.getMessage());
                }
            }
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * The answer to one request, or null for a path the server does not serve.
     */
    private JsonObject answer(String path, JsonObject rq) {
        JsonElement data = rq.get("data");
        switch (path) {
            case "/order/batch/list":
                return batchList(integer(object(data), "state"), rq);
            case "/order/batch/detail":
                return details(findBatch(text(data), false));
            case "/order/batch/detailByNo":
                return details(findBatch(text(data), true));
            case "/order/cancel":
                return cancel(object(data));
            case "/order/delete":
                return change(text(data), new int[]{4, 5}, 0, "该订单当前状态不能删除");
            case "/order/confirmReceipt":
                return change(text(data), new int[]{3}, 4, "该订单当前状态不能确认收货");
            case "/order/trace":
                return trace(object(data));
            case "/order/complainable/list":
                return subOrderPage(rq, new int[]{3, 4}, true);
            case "/order/commentable/list":
                return subOrderPage(rq, new int[]{4}, false);
            case "/order/cancelReasons":
                return ok(store.get("cancelReasons"));
            case "/coupon/giftProducts":
                return giftProducts(text(rq.get("templateId")));
            case "/order/buyAgain":
                return buyAgain(text(data));
            default:
                return null;
        }
    }

    /**
     * The batches with a sub-order in the tab's state; 全部 (0), or a state that is no tab, lists all.
     */
    private JsonObject batchList(int tabState, JsonObject rq) {
        JsonArray batches = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("batches")) {
            JsonObject batch = e.getAsJsonObject();
            List<JsonObject> subs = activeSubs(batch);
            boolean inTab = !subs.isEmpty() && (tabState < 1 || tabState > 4);
            for (JsonObject sub : subs) {
                inTab |= state(sub) == tabState;
            }
            if (inTab) {
                batches.add(batchOut(batch));
            }
        }
        return page(rq, batches);
    }

    private JsonObject details(JsonObject batch) {
        return batch == null ? fail("订单不存在") : ok(batchOut(batch));
    }

    private JsonObject cancel(JsonObject rq) {
        if (text(rq.get("reason")).isEmpty()) {
            return fail("请选择取消原因");
        }
        return change(text(rq.get("orderId")), new int[]{1, 2}, 5, "该订单当前状态不能取消");
    }

    /**
     * Moves a sub-order from one of the allowed states to newState; newState 0 deletes it.
     */
    private JsonObject change(String subOrderId, int[] allowed, int newState, String refusal) {
        JsonObject sub = findSub(subOrderId);
        if (sub == null) {
            return fail("订单不存在");
        }
        if (!in(state(sub), allowed)) {
            return fail(refusal);
        }
        if (newState == 0) {
            sub.addProperty("deleted", true);
        } else {
            sub.addProperty("orderStateValue", newState);
        }
        return ok(null);
    }

    private JsonObject trace(JsonObject rq) {
        JsonObject batch = findBatch(text(rq.get("orderBatchId")), false);
        if (batch == null) {
            return fail("订单不存在");
        }
        String subOrderId = text(rq.get("subOrderId"));
        List<JsonObject> subs = activeSubs(batch);
        JsonObject sub = subOrderId.isEmpty() ? subs.get(0) : null;
        JsonArray summaries = new JsonArray();
        for (JsonObject each : subs) {
            if (text(each.get("orderId")).equals(subOrderId)) {
                sub = each;
            }
            JsonObject summary = new JsonObject();
            summary.add("orderId", each.get("orderId"));
            summary.add("packageName", each.get("packageName"));
            summary.addProperty("orderStateValue", state(each));
            summary.addProperty("orderStateText", STATE_NAMES[state(each)]);
            summaries.add(summary);
        }
        if (sub == null) {
            return fail("包裹不存在");
        }
        if (!sub.has("traces")) {
            // A package the seed gives no traces has no trace yet: answered without data.
            return ok(null);
        }
        int state = state(sub);
        boolean commented = flag(sub, "alreadyComment");
        JsonArray items = sub.getAsJsonArray("items");
        JsonObject trace = new JsonObject();
        trace.add("orderId", sub.get("orderId"));
        trace.add("orderNo", sub.get("orderNo"));
        trace.add("deliveryModeText", sub.get("deliveryModeText"));
        trace.addProperty("orderStateValue", state);
        trace.addProperty("orderStateText", STATE_NAMES[state]);
        trace.addProperty("canComplain", state == 3 || state == 4);
        trace.addProperty("canComment", state == 4 && !commented);
        trace.addProperty("alreadyComment", commented);
        trace.add("expectDeliveryDateDesc", sub.get("deliverTimeDesc"));
        trace.add("waybillNo", sub.get("waybillNo"));
        trace.add("logisticCompanyName", sub.get("logisticCompanyName"));
        trace.add("firstProductImgUrl", items.size() > 0 ? items.get(0).getAsJsonObject().get("productDefaultImgUrl") : null);
        trace.add("traces", sub.get("traces"));
        trace.add("packageSummaries", summaries);
        return ok(trace);
    }

    /**
     * The sub-orders in one of the states, newest first, paged; as OrderVO (complaints) or as
     * SubOrderVO (comments: only those not commented yet).
     */
    private JsonObject subOrderPage(JsonObject rq, int[] states, boolean asOrderVO) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("batches")) {
            for (JsonObject sub : activeSubs(e.getAsJsonObject())) {
                if (in(state(sub), states) && (asOrderVO || !flag(sub, "alreadyComment"))) {
                    list.add(asOrderVO ? orderOut(sub) : subOut(sub));
                }
            }
        }
        return page(rq, list);
    }

    private JsonObject giftProducts(String templateId) {
        JsonElement template = store.getAsJsonObject("giftTemplates").get(templateId);
        if (template == null) {
            return fail("赠品清单不存在");
        }
        JsonArray gifts = new JsonArray();
        for (JsonElement e : template.getAsJsonArray()) {
            JsonObject gift = new JsonObject();
            gift.add("product", product(text(e.getAsJsonObject().get("productSkuId"))));
            gift.add("count", e.getAsJsonObject().get("count"));
            gifts.add(gift);
        }
        return ok(gifts);
    }

    /**
     * The products of a sub-order that can be ordered again (not gifts), each with its buy count.
     */
    private JsonObject buyAgain(String subOrderId) {
        JsonObject sub = findSub(subOrderId);
        if (sub == null) {
            return fail("订单不存在");
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : sub.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = product(text(item.get("productSkuId")));
            if (product != null && !isGift(item)) {
                product.addProperty("buyCount", (int) number(item, "buyCount"));
                products.add(product);
            }
        }
        return ok(products);
    }

    // ---- views of the store ----

    private JsonObject batchOut(JsonObject batch) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"orderBatchId", "orderBatchNo", "orderTime", "address", "deliveryFeeAmount",
                "giveCouponAmount", "giveBonusAmount", "giveWineCount"}) {
            out.add(key, batch.get(key));
        }
        JsonArray subOrders = new JsonArray();
        double[] sums = new double[4];
        double[] reduces = new double[ITEM_REDUCES.length];
        boolean canCancel = false;
        boolean canReturn = false;
        boolean showTrace = false;
        boolean canOnlinePay = false;
        boolean allUnpaid = true;
        for (JsonObject sub : activeSubs(batch)) {
            JsonObject subOut = subOut(sub);
            subOrders.add(subOut);
            int state = state(sub);
            sums[0] += number(subOut, "totalAmount");
            sums[1] += number(subOut, "totalDiscountAmount");
            sums[2] += state == 5 ? 0 : number(subOut, "payableAmount");
            sums[3] += number(subOut, "productTotalCount");
            for (JsonElement item : sub.getAsJsonArray("items")) {
                for (int i = 0; i < ITEM_REDUCES.length; i++) {
                    reduces[i] += number(item.getAsJsonObject(), ITEM_REDUCES[i]);
                }
            }
            canCancel |= subOut.get("canCancel").getAsBoolean();
            canReturn |= subOut.get("canReturn").getAsBoolean();
            showTrace |= subOut.get("showTraceButton").getAsBoolean();
            canOnlinePay |= state == 1 && integer(sub, "paymentMode") == 1;
            allUnpaid &= state == 1;
        }
        out.add("subOrders", subOrders);
        out.addProperty("totalAmount", round(sums[0]));
        out.addProperty("totalDiscountAmount", round(sums[1]));
        out.addProperty("payableAmount", round(sums[2] + number(batch, "deliveryFeeAmount")));
        out.addProperty("productTotalCount", sums[3]);
        out.addProperty("totalReduceAmount", round(reduces[0] + reduces[1]));
        out.addProperty("useBonusAmount", round(reduces[2]));
        out.addProperty("useCouponAmount", round(reduces[3]));
        out.addProperty("useCouponCodeAmount", round(reduces[4]));
        out.addProperty("selfPickUpReduceAmount", round(reduces[5]));
        out.addProperty("canCancel", canCancel);
        out.addProperty("canReturn", canReturn);
        out.addProperty("showTraceButton", showTrace);
        out.addProperty("canOnlinePay", canOnlinePay);
        out.addProperty("mergeSubOrder", allUnpaid);
        return out;
    }

    /**
     * A sub-order as SubOrderVO: amounts from its items, state text and flags from its state.
     */
    private JsonObject subOut(JsonObject sub) {
        JsonObject out = sub.deepCopy();
        for (String key : SERVER_ONLY) {
            out.remove(key);
        }
        double total = 0;
        double discount = 0;
        double count = 0;
        for (JsonElement e : sub.getAsJsonArray("items")) {
            total += number(e.getAsJsonObject(), "totalAmount");
            discount += number(e.getAsJsonObject(), "totalDiscountAmount");
            count += number(e.getAsJsonObject(), "buyCount");
        }
        int state = state(sub);
        JsonObject shop = sub.getAsJsonObject("orderShop");
        out.addProperty("orderStateText", STATE_NAMES[state]);
        out.addProperty("totalAmount", round(total));
        out.addProperty("totalDiscountAmount", round(discount));
        out.addProperty("payableAmount", round(total - discount));
        out.addProperty("productTotalCount", count);
        out.addProperty("canCancel", state == 1 || state == 2);
        out.addProperty("canDelete", state == 4 || state == 5);
        out.addProperty("canConfirmReceipt", state == 3);
        out.addProperty("canReturn", state == 4);
        out.addProperty("canBuyAgain", state == 4 || state == 5);
        out.addProperty("showTraceButton", state >= 2 && state <= 4);
        out.addProperty("showCallSellerBtn", shop != null && shop.has("serviceTelephones")
                && shop.getAsJsonArray("serviceTelephones").size() > 0);
        if (state == 2 && integer(sub, "paymentMode") == 1) {
            out.addProperty("onlinePayRefundDesc", "已支付的款项将在1-3个工作日内原路退回");
        }
        return out;
    }

    /**
     * A sub-order as OrderVO (the complaint list): its shop as the company, its products as lines.
     */
    private JsonObject orderOut(JsonObject sub) {
        JsonObject subOut = subOut(sub);
        JsonObject shop = sub.getAsJsonObject("orderShop");
        boolean dealer = flag(shop, "canEnterShopDetail");
        boolean closed = flag(shop, "shopClosed");
        JsonObject order = new JsonObject();
        order.add("orderNO", sub.get("orderNo"));
        order.add("createTime", sub.get("createTime"));
        order.addProperty("state", state(sub));
        order.addProperty("orderType", dealer ? 1 : 0);
        order.addProperty("openDealerShop", dealer && !closed);
        order.add("companyId", shop.get("shopId"));
        order.add("companyName", shop.get("shopName"));
        order.add("totalAmount", subOut.get("totalAmount"));
        order.add("payableAmount", subOut.get("payableAmount"));
        order.add("finalAmount", subOut.get("payableAmount"));
        order.addProperty("selfPick", "自提".equals(text(sub.get("deliveryModeText"))));
        JsonArray items = new JsonArray();
        for (JsonElement e : sub.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = product(text(item.get("productSkuId")));
            if (product != null) {
                JsonObject line = new JsonObject();
                line.add("product", product);
                line.add("count", item.get("buyCount"));
                line.addProperty("sourceType", integer(item, "sourceType"));
                line.addProperty("giftProduct", isGift(item));
                items.add(line);
            }
        }
        order.add("items", items);
        return order;
    }

    // ---- store lookups ----

    /**
     * A batch by id, or (byNo) by its number or the number of one of its sub-orders; null when
     * unknown or when all its sub-orders are deleted.
     */
    private JsonObject findBatch(String key, boolean byNo) {
        for (JsonElement e : store.getAsJsonArray("batches")) {
            JsonObject batch = e.getAsJsonObject();
            List<JsonObject> subs = activeSubs(batch);
            boolean match = text(batch.get(byNo ? "orderBatchNo" : "orderBatchId")).equals(key);
            for (JsonObject sub : subs) {
                match |= byNo && text(sub.get("orderNo")).equals(key);
            }
            if (match && !subs.isEmpty()) {
                return batch;
            }
        }
        return null;
    }

    /**
     * A sub-order that is not deleted, by its id or its number.
     */
    private JsonObject findSub(String key) {
        for (JsonElement e : store.getAsJsonArray("batches")) {
            for (JsonObject sub : activeSubs(e.getAsJsonObject())) {
                if (text(sub.get("orderId")).equals(key) || text(sub.get("orderNo")).equals(key)) {
                    return sub;
                }
            }
        }
        return null;
    }

    private List<JsonObject> activeSubs(JsonObject batch) {
        List<JsonObject> subs = new ArrayList<>();
        for (JsonElement e : batch.getAsJsonArray("subOrders")) {
            if (!e.getAsJsonObject().has("deleted")) {
                subs.add(e.getAsJsonObject());
            }
        }
        return subs;
    }

    private JsonObject product(String productSkuId) {
        JsonElement product = store.getAsJsonObject("products").get(productSkuId);
        return product == null ? null : product.getAsJsonObject().deepCopy();
    }

    // ---- answers ----

    private JsonObject page(JsonObject rq, JsonArray all) {
        int pageNo = integer(rq, "pageNo");
        int pageSize = integer(rq, "pageSize");
        if (pageNo < 1 || pageSize < 1) {
            return fail("分页参数无效");
        }
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
            page.add(all.get(i));
        }
        JsonObject answer = ok(page);
        answer.addProperty("totalPages", (all.size() + pageSize - 1) / pageSize);
        return answer;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("serviceTime", new SimpleDateFormat(TIME_FORMAT).format(new Date()));
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject fail(String desc) {
        JsonObject answer = ok(null);
        answer.addProperty("success", false);
        answer.addProperty("desc", desc);
        return answer;
    }

    // ---- loading the seed ----

    /**
     * Moves the seed's times to now and fills each item from its product: names, units, image,
     * price text, tags, amount (0 for gifts) and discount total.
     */
    private static JsonObject load(JsonObject seed) {
        long shift;
        try {
            shift = System.currentTimeMillis() - new SimpleDateFormat(TIME_FORMAT).parse(text(seed.get("seedTime"))).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("seedTime: " + e.getMessage());
        }
        shiftTimes(seed, shift);
        JsonObject products = seed.getAsJsonObject("products");
        for (JsonElement b : seed.getAsJsonArray("batches")) {
            for (JsonElement s : b.getAsJsonObject().getAsJsonArray("subOrders")) {
                JsonObject sub = s.getAsJsonObject();
                if (!sub.has("createTime")) {
                    sub.add("createTime", b.getAsJsonObject().get("orderTime"));
                }
                for (JsonElement i : sub.getAsJsonArray("items")) {
                    fillItem(i.getAsJsonObject(), products.getAsJsonObject(text(i.getAsJsonObject().get("productSkuId"))));
                }
            }
        }
        return seed;
    }

    private static void fillItem(JsonObject item, JsonObject product) {
        double discount = 0;
        for (String key : ITEM_REDUCES) {
            discount += number(item, key);
        }
        item.addProperty("totalDiscountAmount", round(discount));
        if (product == null) {
            return;
        }
        double price = number(product, "price");
        String[][] copies = {{"productName", "productName"}, {"saleUnit", "saleUnit"}, {"priceUnit", "priceunit"},
                {"productSpec", "specName"}, {"productDefaultImgUrl", "imgUrl"}, {"productTags", "productTags"},
                {"canUseBonus", "canUseBonus"}, {"canUseCoupon", "canUseCoupon"}};
        for (String[] copy : copies) {
            if (!item.has(copy[0]) && product.has(copy[1])) {
                item.add(copy[0], product.get(copy[1]));
            }
        }
        JsonObject productPrice = new JsonObject();
        productPrice.addProperty("displayPrice", String.format(Locale.US, "¥%.2f/%s", price, text(product.get("priceunit"))));
        item.add("productPrice", productPrice);
        item.addProperty("totalAmount", isGift(item) ? 0 : round(price * number(item, "buyCount")));
    }

    private static void shiftTimes(JsonElement element, long shift) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                shiftTimes(e, shift);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                if (key.equals("orderTime") || key.equals("createTime") || key.equals("traceTime")) {
                    SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
                    try {
                        Date time = format.parse(entry.getValue().getAsString());
                        entry.setValue(new JsonPrimitive(format.format(new Date(time.getTime() + shift))));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(key + ": " + e.getMessage());
                    }
                } else {
                    shiftTimes(entry.getValue(), shift);
                }
            }
        }
    }

    // ---- small helpers ----

    private static boolean isGift(JsonObject item) {
        int sourceType = integer(item, "sourceType");
        return sourceType >= 6 && sourceType <= 9;
    }

    private static boolean in(int value, int[] values) {
        for (int each : values) {
            if (each == value) {
                return true;
            }
        }
        return false;
    }

    private static int state(JsonObject sub) {
        return integer(sub, "orderStateValue");
    }

    private static int integer(JsonObject object, String key) {
        return (int) number(object, key);
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    /** A boolean field, false when missing. */
    private static boolean flag(JsonObject object, String key) {
        return object.has(key) && object.get(key).getAsBoolean();
    }

    /**
     * The value as an object; an empty object when it is missing or not an object.
     */
    private static JsonObject object(JsonElement value) {
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
