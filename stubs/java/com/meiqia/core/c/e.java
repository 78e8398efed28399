/* Stand-in for the Meiqia customer chat SDK's message class (ProGuard name c.e); the app only names the type. */
package com.meiqia.core.c;

public class e {
}
