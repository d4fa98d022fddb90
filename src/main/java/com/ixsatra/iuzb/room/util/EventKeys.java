/*
 * Defines the fixed event-key strings for the room code by calling static methods of the framework
 * class com.ixsatra.iuzb.arch.mvvm.event.EventKeys. The keys fall into four labeled groups: chat,
 * mc, net and ui. Each group starts with one firstKey call that takes the group's label, followed
 * by a run of argument-free nextKey calls, one per field. Java runs these static initializers
 * once, top to bottom, when this class is first initialized, so the order of the fields fixes the
 * order of all 224 calls. Other code only reads the resulting public static final fields.
 */
package com.ixsatra.iuzb.room.util;

/**
 * This class has the same simple name as the framework class it calls, so inside its body the
 * plain name EventKeys means this class, and every call must spell out the full package name. It
 * declares no constructor and no instance members, so the default constructor exists but an
 * instance holds nothing.
 */
public class EventKeys {

    //chat 事件key
    public static final String chatKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.firstKey("chat");
    /**
     * Each value comes from a method call, so these fields are not compile-time constants. Readers
     * in other classes load them at run time instead of having them copied in, and none of them
     * can be used as a case label in a switch on String. Reading any one of them first initializes
     * this whole class, which runs every call in the file, not just the one for that field.
     */
    public static final String chatKey2 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * chatKeyN holds whatever the (N-1)th nextKey call after firstKey("chat") returns. Here
     * chatKey3 takes the second such call, chatKey2 having taken the first, while the unnumbered
     * chatKey stands as number one of the series.
     */
    public static final String chatKey3 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey4 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey5 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey6 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey7 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey8 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey9 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey10 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey11 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey12 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey13 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * If a firstKey or nextKey call throws an unchecked exception, initialization of this class
     * stops there and the later fields are never assigned. The JVM wraps the exception in
     * ExceptionInInitializerError, and later attempts to use the class fail with
     * NoClassDefFoundError.
     */
    public static final String chatKey14 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey15 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey16 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey17 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey18 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey19 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey20 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey21 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey22 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey23 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * Inserting a line between existing fields moves every later nextKey call one step down, so
     * each later chat field is bound to a different call than before. The groups below keep their
     * calls in the same places relative to their own firstKey call, but all of those calls move
     * one step later in the file's overall sequence.
     */
    public static final String chatKey24 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey25 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey26 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey27 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey28 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey29 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey30 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey31 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey32 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey33 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * The numbers live only in the field names and nothing passes them to nextKey. Renaming a
     * field therefore changes no value, while moving its line does.
     */
    public static final String chatKey34 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey35 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey36 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey37 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey38 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey39 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey40 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey41 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey42 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey43 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey44 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey45 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey46 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey47 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey48 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey49 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey50 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey51 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey52 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String chatKey53 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * chatKey54 closes the chat group: it takes the 53rd nextKey call after firstKey("chat") and
     * is call 54 of the file's 224, so the group has 54 fields and chatKeyN is simply call N. The
     * next call made is firstKey("mc").
     */
    public static final String chatKey54 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();

    //mc 事件key
    public static final String mcKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.firstKey("mc");
    /**
     * The mc group repeats the pattern: mcKey comes from firstKey("mc") as call 55, and mcKey2
     * onward come from nextKey. mcKeyN is call 54 + N of the file, so mcKey2 is call 56, and it is
     * the (N-1)th nextKey after the "mc" label.
     */
    public static final String mcKey2 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey3 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey4 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey5 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey6 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey7 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey8 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey9 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey10 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey11 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey12 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey13 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey14 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey15 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey16 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey17 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey18 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey19 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey20 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey21 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey22 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey23 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey24 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey25 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey26 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey27 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * The fields are final and assigned in their declarations, so nothing can reassign them, and
     * their values stay fixed once the class has been initialized.
     */
    public static final String mcKey28 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey29 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey30 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey31 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey32 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey33 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey34 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey35 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey36 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey37 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * The four labels are the only arguments anywhere in this file, since every nextKey call takes
     * none. A field's value can differ from its neighbours' only through what the framework class
     * returns for each call in turn.
     */
    public static final String mcKey38 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey39 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey40 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey41 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey42 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey43 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey44 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey45 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey46 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey47 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String mcKey48 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * mcKey49, from the 48th nextKey after firstKey("mc"), ends the mc group of 49 fields. As call
     * 103 of 224, it is followed directly by firstKey("net").
     */
    public static final String mcKey49 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();

    //net 事件key
    public static final String netKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.firstKey("net");
    /**
     * netKey is call 104 and netKey2 call 105, so netKeyN is call 103 + N. With only 12 fields
     * this is the smallest group, and netKey12, from the 11th nextKey after the "net" label, is
     * call 115.
     */
    public static final String netKey2 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String netKey3 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String netKey4 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String netKey5 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String netKey6 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String netKey7 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String netKey8 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String netKey9 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String netKey10 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String netKey11 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * A field appended after netKey12 would be made by a nextKey call that still comes before
     * firstKey("ui"). Every ui field would keep its position relative to its own label while
     * moving one step later overall.
     */
    public static final String netKey12 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();

    //ui 事件key
    public static final String uiKey = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.firstKey("ui");
    /**
     * The ui group is the largest, with 109 fields: uiKey from firstKey("ui") as call 116, then
     * 108 nextKey calls. uiKeyN is call 115 + N of the file, so uiKey2 is call 117.
     */
    public static final String uiKey2 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey3 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey4 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey5 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey6 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey7 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey8 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey9 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey10 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey11 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey12 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey13 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey14 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey15 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey16 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey17 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey18 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey19 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey20 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey21 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey22 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey23 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey24 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey25 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey26 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey27 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey28 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey29 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey30 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey31 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey32 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * uiKey33 is call 148 and the 32nd nextKey after the "ui" label. Both numbers follow from its
     * suffix alone only while no line above it is added, removed or moved.
     */
    public static final String uiKey33 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey34 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey35 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey36 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey37 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey38 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey39 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey40 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey41 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey42 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey43 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey44 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey45 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey46 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey47 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey48 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey49 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey50 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey51 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey52 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey53 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey54 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey55 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey56 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey57 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey58 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey59 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey60 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey61 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey62 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey63 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey64 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey65 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey66 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey67 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey68 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey69 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey70 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * A field inserted just above uiKey71 would take call 186, which uiKey71 makes now. It would
     * push uiKey71 through uiKey109 one call later each and raise the file's total to 225.
     */
    public static final String uiKey71 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey72 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey73 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey74 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey75 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey76 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey77 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey78 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey79 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey80 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey81 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey82 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey83 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey84 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey85 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey86 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey87 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey88 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey89 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey90 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey91 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey92 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * uiKey93 is call 208 and the 92nd nextKey after firstKey("ui"); the same offset rule gives
     * chatKeyN = N, mcKeyN = 54 + N and netKeyN = 103 + N.
     */
    public static final String uiKey93 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey94 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey95 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey96 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey97 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey98 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey99 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey100 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey101 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey102 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey103 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey104 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey105 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey106 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey107 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    public static final String uiKey108 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
    /**
     * uiKey109 is the last call, number 224, out of 4 firstKey calls and 220 nextKey calls (53 for
     * chat, 48 for mc, 11 for net, 108 for ui). When it returns, initialization of this class is
     * complete and every field holds its value. A key appended after it would be uiKey110 on call
     * 225, leaving all existing fields on their current calls.
     */
    public static final String uiKey109 = com.ixsatra.iuzb.arch.mvvm.event.EventKeys.nextKey();
}
