// Stand-in for libpag (com.tencent.tav:libpag; its renderer is native code that cannot load here):
// the content a PAGView plays.
package org.libpag;

public class PAGComposition {
}
