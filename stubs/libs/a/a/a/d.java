// Stand-in for the event bus the OCR code reaches under the obfuscated name a.a.a.d: b() the bus, b(o) register,
// c(o) unregister, a(event) post. It hands on to greenrobot EventBus 2.4.0 (subscribers' onEventMainThread methods).
package a.a.a;

import de.greenrobot.event.EventBus;

public class d {
    private static final d INSTANCE = new d();

    public static d b() {
        return INSTANCE;
    }

    public void b(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public void c(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void a(Object event) {
        EventBus.getDefault().post(event);
    }
}
