package importresult

import videoimport.ImportListener

/** Posts an import's result code to its listener: 0 copy failed, 1 done, 2 failed; only 1 is success. */
class ImportResultTask(private val listener: ImportListener, private val code: Int) : Runnable {
    override fun run() {
        listener(code == 1)
    }
}
