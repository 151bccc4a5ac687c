/*
 * Checks the functions that request chains use to unwrap replies, with plain JUnit and no Android
 * runtime. Reply JSON is parsed by Gson into the response wrappers and handed to each function.
 * Success cases call the function directly and compare what it returns. Failure cases go through
 * failure(), which builds the callers' chain and returns the first error it reports. The transport
 * case skips parsing and pushes an IOException straight into HttpResponseFunc.
 */
package cn.selnevik.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.selnevik.m.respEntity.UserInfo;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rx.Observable;
import rx.functions.Func1;
import rx.observers.TestSubscriber;

/**
 * The reply rules every request rests on: success unwraps as the callers read it, a failed reply
 * becomes ApiException with the server's code and message, a transport error is never "E002".
 */
public class ResponseFuncTest {
    private final Gson gson = new Gson();

    /**
     * Takes a Type rather than a Class so TypeToken types keep their generic arguments, and
     * body.data is parsed as the element type the callers expect.
     */
    private <T> T parse(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** Runs the callers' chain: map(func).onErrorResumeNext(new HttpResponseFunc()). */
    private static <I, O> ApiException failure(I reply, Func1<I, O> func) {
        // just() and map() run on the subscribing thread, so every event is recorded by the time
        // subscribe returns.
        TestSubscriber<O> sub = new TestSubscriber<>();
        Observable.just(reply).map(func).onErrorResumeNext(new HttpResponseFunc<O>()).subscribe(sub);
        // get(0) fails the test if the reply passed through without an error, and the cast fails
        // if HttpResponseFunc passed on anything but an ApiException.
        return (ApiException) sub.getOnErrorEvents().get(0);
    }

    @Test
    public void successRepliesUnwrapAsCallersReadThem() {
        BaseNewResponse<List<String>> page = parse(
                "{\"code\":\"0000\",\"msg\":\"ok\",\"body\":{\"data\":[\"a\",\"b\"],\"totalPage\":3}}",
                new TypeToken<BaseNewResponse<List<String>>>() {}.getType());
        // ResponseFunc1 hands back the whole wrapper, so paging fields like totalPage stay
        // readable; ResponseNewFunc below returns body.data alone.
        BaseNewResponse<List<String>> kept = new ResponseFunc1<List<String>>().call(page);
        assertEquals(3, kept.getBody().totalPage);
        assertEquals(Arrays.asList("a", "b"), kept.getBody().data);
        assertEquals(Arrays.asList("a", "b"), new ResponseNewFunc<List<String>>().call(page));

        BaseStringNewResponse<UserInfo> login = parse("{\"code\":\"0000\",\"msg\":\"ok\",\"body\":{\"data\":\"tok\"}}",
                new TypeToken<BaseStringNewResponse<UserInfo>>() {}.getType());
        assertEquals("tok", new ResponseStringNewFunc<UserInfo>().call(login).getToken());

        // Parsed with the raw class, so data is an untyped value here; ResponseNewActionString
        // returns it as a string.
        BaseNewResponse raw = parse("{\"code\":\"0000\",\"msg\":\"ok\",\"body\":{\"data\":\"http://img/1.png\"}}",
                BaseNewResponse.class);
        assertEquals("http://img/1.png", new ResponseNewActionString().call(raw));
    }

    @Test
    public void failedReplyBecomesApiExceptionWithServerCodeAndMessage() {
        String error = "{\"code\":\"E002\",\"msg\":\"请重新登录\",\"body\":null}";
        ApiException e = failure(parse(error, BaseNewResponse.class), new ResponseNewFunc<String>());
        assertEquals("E002", e.code);
        assertEquals("请重新登录", e.message);
        assertEquals("请重新登录", e.getMessage());
        assertTrue(JSON.toJSONString(e).contains("E002"));

        assertEquals("E002", failure(parse(error, BaseNewResponse.class), new ResponseNewAction()).code);
        assertEquals("E002", failure(parse(error, BaseStringNewResponse.class),
                new ResponseStringNewFunc<String>()).code);
        assertEquals("E002", failure(parse(error, BaseLianLianResponse.class),
                new ResponseLianLianFunc<Object>()).code);
        // BaseResponse reads the payload from a data field, so the same error text is renamed from
        // body before parsing.
        assertEquals("E002", failure(parse(error.replace("\"body\"", "\"data\""), BaseResponse.class),
                new ResponseAction()).code);
    }

    @Test
    public void transportErrorBecomesApiExceptionThatIsNotE002() {
        TestSubscriber<String> sub = new TestSubscriber<>();
        // Observable.error never reaches a map step, so only HttpResponseFunc's handling of a
        // non-reply throwable is checked.
        Observable.<String>error(new IOException("connect failed"))
                .onErrorResumeNext(new HttpResponseFunc<String>()).subscribe(sub);
        ApiException e = (ApiException) sub.getOnErrorEvents().get(0);
        assertNotEquals("E002", e.code);
        assertTrue(e.message.length() > 0);
    }
}
