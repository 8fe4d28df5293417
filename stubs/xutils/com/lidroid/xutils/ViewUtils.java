/* Stand-in for xUtils 2, which no registry serves: only the members this app calls. */
package com.lidroid.xutils;

import android.app.Activity;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {
    /** Sets each @ViewInject field of the activity and its superclasses from findViewById. */
    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only @ViewInject fields are set; xUtils 2 also binds event annotations such as
                // @OnClick.
                ViewInject vi = f.getAnnotation(ViewInject.class);
                if (vi != null) {
                    try {
                        f.setAccessible(true);
                        f.set(activity, activity.findViewById(vi.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
