/* Stand-in for the Meiqia customer chat SDK's unread-messages callback (ProGuard name d.f): a(list) gets the unread
 * messages, a(code, message) a failure. */
package com.meiqia.core.d;

import com.meiqia.core.c.e;

import java.util.List;

public interface f {
    void a(List<e> messages);

    void a(int code, String message);
}
