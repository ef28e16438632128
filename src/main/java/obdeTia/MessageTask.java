package obdeTia;

class MessageTask {
    private String content;
    private events.BaseEvent target;
    private long lastSendTime=0L;
    private int state=0;
    private int type= com.appsflyer.SdkVersionInfo.FORMAT_VERSION;


    MessageTask(String content, events.BaseEvent target) {
        this.content = content;
        this.target = target;
    }

    long getLastSendTime() {
        return lastSendTime;
    }

    void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    int getType() {
        return type;
    }


    String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    events.BaseEvent getTarget() {
        return target;
    }

    public void setState(int state) {
        this.state = state;
    }


}
