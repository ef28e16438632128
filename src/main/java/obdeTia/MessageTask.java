package obdeTia;

class MessageTask {
    private String key;
    private events.BaseEvent event;
    private long eventId=0L;
    private int sendCount=0;
    private int formatVersion= com.appsflyer.SdkVersionInfo.FORMAT_VERSION;


    MessageTask(String key, events.BaseEvent event) {
        this.key = key;
        this.event = event;
    }

    long getEventId() {
        return eventId;
    }

    void setEventId(long eventId) {
        this.eventId = eventId;
    }

    int getFormatVersion() {
        return formatVersion;
    }


    String getKey() {
        return key;
    }

    public int getSendCount() {
        return sendCount;
    }

    events.BaseEvent getEvent() {
        return event;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }


}
