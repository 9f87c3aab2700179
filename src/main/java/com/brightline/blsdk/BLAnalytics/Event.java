/*
 * Pairs an event name, used as the EventBus key, with a data map the constructor assigns as given,
 * so data may be null.
 */
package com.brightline.blsdk.BLAnalytics;

import java.util.HashMap;

public class Event {
    public HashMap<String, Object> data = new HashMap<String, Object>();
    public String name;


    public Event (String name, HashMap<String, Object> data){
        this.name = name;
        this.data = data;
    }
    public HashMap<String, Object> getData(){return data;}
    public String getName(){return name;}


}
