/*
 * Prints a marker for each uncaught exception, then passes it to the default handler that was
 * present when this instance was built, or prints the stack trace if there was none.
 */
package com.galdalia.carrot;

class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;

    public MyUncaughtExceptionHandler() {
      defaultHandler =Thread.getDefaultUncaughtExceptionHandler();
    }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    System.out.println("uncaughtException");
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, ex);
    } else {
      ex.printStackTrace();
    }
  }
}
