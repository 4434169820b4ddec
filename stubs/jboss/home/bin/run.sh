#!/bin/sh
# Stand-in for JBoss AS 5's bin/run.sh (see README, "jboss"): starts the stand-in server
# (jboss.JbossServer of lib/jboss-stand-in.jar) of this home in the background, waits for its
# "Started in" line and prints its log. Options: [-c config] [-b address] [-p port].
HOME_DIR=$(cd "$(dirname "$0")/.." && pwd)
CONFIG=default
PREVIOUS=
for ARG in "$@"; do
  [ "$PREVIOUS" = "-c" ] && CONFIG=$ARG
  PREVIOUS=$ARG
done
LOG="$HOME_DIR/server/$CONFIG/log/server.log"
mkdir -p "$(dirname "$LOG")"
JAVA=java
[ -n "$JAVA_HOME" ] && JAVA="$JAVA_HOME/bin/java"
nohup "$JAVA" -cp "$HOME_DIR/lib/jboss-stand-in.jar" jboss.JbossServer "$HOME_DIR" "$@" > "$LOG" 2>&1 &
PID=$!
while ! grep -q "Started in" "$LOG"; do
  kill -0 $PID 2>/dev/null || { cat "$LOG"; exit 1; }
  sleep 0.2
done
cat "$LOG"
