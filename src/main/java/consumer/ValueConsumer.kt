package consumer

// The countdown's tick consumer is an RxJava consumer.
typealias ValueConsumer = io.reactivex.rxjava3.functions.Consumer<Any>
