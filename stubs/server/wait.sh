#!/bin/bash
# Waits up to <seconds> (default 60) until the stand-in server answers its ping on 127.0.0.1:80.
# Exit 0 when it answers, 1 when it does not.
secs=${1:-60}
for ((i = 0; i <= secs * 5; i++)); do
  if { exec 3<>/dev/tcp/127.0.0.1/80; } 2>/dev/null; then
    printf 'GET /__standin/ping HTTP/1.0\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n' >&3
    if timeout 2 cat <&3 | grep -q 'stand-in server'; then exec 3>&-; exit 0; fi
    exec 3>&-
  fi
  [ "$secs" -gt 0 ] && sleep 0.2
done
[ "$secs" -gt 0 ] && echo "stand-in server did not answer on 127.0.0.1:80 within ${secs}s" >&2
exit 1
