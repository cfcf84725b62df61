package com.jaltatia.iot.devices;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTContext;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.exceptions.InvalidRequestException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * Queues device commands. Each device, identified by its mac address, gets its own single thread executor.
 * This allows commands to be issued in an async manner while ensuring they are executed one at a time
 * on the device
 */
public class DeviceCommandQueue {

    /**
     * Must stay volatile for the double-checked locking in getInstance. Without it, another thread
     * could see a partly constructed instance.
     */
    private static volatile DeviceCommandQueue INSTANCE;
    private static final Object LOCK = new Object();
    private SDKLogger logger = SDKLogger.getLoggerFor(DeviceCommandQueue.class);
    private Map<String, ExecutorService> executors = new ConcurrentHashMap<>();

    private DeviceCommandQueue() {
    }

    /**
     * get the global instance of the device command queue
     *
     * @return a singleton instance
     */
    public static DeviceCommandQueue getInstance() {
        // Checked again under the lock so two threads racing here create only one instance.
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceCommandQueue();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Stops each executor from taking new work. Commands already queued still run, and nothing
     * waits for them to finish.
     */
    public void shutdown() {
        for (ExecutorService service : executors.values()) {
            service.shutdown();
        }
    }

    /**
     * Without a handler, a rejected command is dropped silently.
     */
    private void notifyError(IOTRequest command, Exception e) {
        if (command.getResponseHandler() == null) {
            return;
        }
        // notify the client about failure to submit the command for execution
        command.getResponseHandler().handle(command.clone(e));
    }

    /**
     * One executor per MAC address, keyed by the exact string, so two spellings of the same
     * address get separate queues. Each executor has its own thread factory whose counter starts
     * at 0, so every device thread is named "...executorService-1".
     */
    private synchronized ExecutorService getExecutor(String macAddress) {
        ExecutorService executorService = executors.get(macAddress);
        if (executorService == null) {
            // create a single thread executor dedicated to process commands for the device identified by the mac address
            executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
                private final AtomicInteger count = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    thread.setName("pool-DeviceCommandQueue.executorService-" + count.incrementAndGet());
                    return thread;
                }
            });

            executors.put(macAddress, executorService);
        }
        return executorService;
    }

    /**
     * insert a command executed on the device into the global device command queue.
     *
     * @param device  the target smart device which executes the command
     * @param command the request to execute on the device
     */
    public void insert(final SmartDevice device, final IOTRequest command) {
        // verify the command is valid
        final IOTContext context = command.getIotContext();
        // Validation runs in order: context, then device context, then MAC address. The first one
        // missing is reported through the handler and the command is never queued.
        if (context == null) {
            notifyError(command, new InvalidRequestException("iotContext is required"));
            return;
        }
        final DeviceContext deviceContext = context.getDeviceContext();
        if (deviceContext == null) {
            notifyError(command, new InvalidRequestException("deviceContext is required"));
            return;
        }

        // The MAC address selects the queue. Commands for one device run one at a time, while
        // different devices run in parallel.
        final String macAddress = deviceContext.getMacAddress();
        if (Utils.isBlank(macAddress)) {
            notifyError(command, new InvalidRequestException("macAddress is required"));
            return;
        }

        // check if the executor for the given device has been created or not
        ExecutorService executorService = getExecutor(macAddress);

        // submit the job to queue it for processing
        executorService.submit(new DeviceCommand(device, command));
    }

}
