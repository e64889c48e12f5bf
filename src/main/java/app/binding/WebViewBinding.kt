// Adapter: WorkManager's TaskExecutor under the name the code uses.
package app.binding

typealias WebViewBinding = androidx.work.impl.utils.taskexecutor.TaskExecutor
