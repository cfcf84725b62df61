/*
 * Holds the common fields of a broker message (id, name, type, payload, service context, timestamp
 * and version) behind plain getters and setters, with the payload type T and context type S fixed
 * by subclasses. A nested builder base carries the same seven fields so that concrete builders can
 * collect values before a message is made. The two classes share no state, and nothing here copies
 * builder fields into a message.
 */
package com.jaltatia.iot.messagebroker;

import com.jaltatia.iot.ServiceContext;

public abstract class AbstractMessage<T, S extends ServiceContext> implements Message<T, S> {

    /**
     * The id has a getter but no setter here, so only subclasses or same-package code can assign
     * it.
     */
    protected String id;
    protected String name;
    protected String type;
    protected T data;
    protected S serviceContext;
    /**
     * Timestamp and version are boxed, so both read as null until set.
     */
    protected Long timestamp;
    protected Integer version;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public S getServiceContext() {
        return this.serviceContext;
    }

    public void setServiceContext(S serviceContext) {
        this.serviceContext = serviceContext;
    }

    @Override
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Offers only getters; its fields are protected so that subclass builders assign them
     * directly.
     */
    public static abstract class AbstractBuilder<T, S extends ServiceContext> {
        protected String id;
        protected String name;
        protected String type;
        protected T data;
        protected S serviceContext;
        protected Long timestamp;
        protected Integer version;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public T getData() {
            return data;
        }

        public S getServiceContext() {
            return serviceContext;
        }

        public Integer getVersion() {
            return version;
        }

        public Long getTimestamp() {
            return timestamp;
        }
    }
}
