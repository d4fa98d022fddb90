// Stand-in for CC (component router): a component the router finds by its name; onCall returns true when it sends its result later.
package com.billy.cc.core.component;

public interface IComponent {
    String getName();

    boolean onCall(CC cc);
}
